/*
 * Maps plugin components to placeholder component names in the host. A bounded queue is filled
 * once with ten placeholder service names. The first request for a given service class takes one
 * name from the queue and records it by class name, and later requests for that name get the same
 * item back. Each activity request gets a new item naming the base activity, and activity items
 * are not recorded. All state is static and shared by every caller.
 */
package com.velralio.mobile.plugin.utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * 插件加载引擎的service反射
 */
public class ServiceFactory {
    /**
     * Serves both as the queue capacity and as the number of names added in the static block, so
     * the pool fills exactly.
     */
    static final private int MAX_SERVICE_ITEM = 10;
    static Queue<ServiceItem> queue = new ArrayBlockingQueue<ServiceItem>(
            MAX_SERVICE_ITEM);
    /**key: 插件service类名*/
    static HashMap<String, ServiceItem> serviceRecord = new HashMap<String, ServiceFactory.ServiceItem>();

    static {
        // Names run from "com.velralio.mobile.plugin.baseservice_0" to "..._9".
        for (int i = 0; i < MAX_SERVICE_ITEM; i++) {
            StringBuffer sb = new StringBuffer();
            sb.append("com.velralio.mobile.plugin.baseservice_");
            sb.append(i);
            queue.add(new ServiceItem(sb.toString()));
        }
    }

    /**
     * Example: the first call with name "a.S" and type 9528 takes the item for baseservice_0 and
     * records it. A second call with "a.S" returns that same item unchanged, even with a different
     * pkg. After ten distinct service names, poll yields null and so does this method; any type
     * other than 9527 or 9528 also gives null.
     */
    public static ServiceItem getServiceItem(String pkg, String name, int ctType) {
        ServiceItem info = null;
        if (ctType == 9527) {
            info = new ServiceItem(
                    "com.velralio.mobile.plugin.baseactivity");
            info.setParmas(pkg, name, ctType);
        } else if (ctType == 9528) {
            if (serviceRecord.containsKey(name)) {
                info = serviceRecord.get(name);
            } else {
                info = queue.poll();
                if (info != null) {
                    info.setParmas(pkg, name, ctType);
                    serviceRecord.put(name, info);
                }
            }
        }
        return info;
    }

    /**
     * Only names recorded as type 9528 are found here; any other name gives null.
     */
    public static String getServiceItemName(String actName) {
        ServiceItem item = serviceRecord.get(actName);
        return item == null ? null : item.serviceName;
    }

    public static class ServiceItem implements Serializable {
        private static final long serialVersionUID = -4095393737805648371L;

        //是否透明主题Activity
        public boolean isTranslucent = false;

        /**
         * 不同的插件中可能会出现重名，不区分插件调用serivce/activity，会造成没有使用插件的classloader调用了正确类名的插件
         * 插件apk包名
         */
        public String pkg = "";

        /**
         * 插件内service/activity全类名
         */
        public String name = "";

        //映射的本地插件基础service
        public String serviceName = "";

        //type 9527 activity, type 9528 service
        public int type = 9527;

        public ServiceItem() {

        }

        public ServiceItem(String serviceName) {
            this.serviceName = serviceName;
        }

        public void setParmas(String pkg, String name, int type) {
            this.pkg = pkg;
            this.name = name;
            this.type = type;
        }

        /**
         * Compares pkg and name only, and treats two nulls as equal. serviceName, type and
         * isTranslucent take no part.
         */
        @Override
        public boolean equals(Object o) {
            if (o != null && o instanceof ServiceItem) {
                ServiceItem actInfo = (ServiceItem) o;

                boolean pkgSame = false;
                if ((pkg != null && pkg.equals(actInfo.pkg))
                        || (pkg == null && actInfo.pkg == null)) {
                    pkgSame = true;
                }

                boolean nameSame = false;
                if ((name != null && name.equals(actInfo.name))
                        || (name == null && actInfo.name == null)) {
                    nameSame = true;
                }

                if (pkgSame && nameSame
                    ) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        /**
         * Prints as {pkg/name}, for example {p/a.S}.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append(pkg);
            sb.append("/");
            sb.append(name);
            sb.append("}");
            return sb.toString();
        }
    }
}
