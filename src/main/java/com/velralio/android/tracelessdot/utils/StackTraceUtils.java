/*
 * Describes who called getBizStackTrace as up to two "class:method" frames joined by semicolons.
 * The frames come from the current thread's stack, after the frames of the stack-capture calls
 * themselves are dropped.
 */
package com.velralio.android.tracelessdot.utils;

public class StackTraceUtils {

    private static final String CLASS_THREAD = "java.lang.Thread";

    private static final String CLASS_VMSTACK = "dalvik.system.VMStack";

    private static final String METHOD_GET_STACK_TRACK = "getStackTrace";

    private static final String METHOD_GET_THREAD_STACK_TRACE = "getThreadStackTrace";

    public static String getBizStackTrace() {
        String result = null;
        StackTraceElement[] traces = Thread.currentThread().getStackTrace();

        if (traces == null || traces.length < 3) {
            return result;
        }

        int itemCount = 0;
        StringBuffer buf = new StringBuffer();

        for (int i = 0, m = traces.length; i < m; i++) {
            StackTraceElement element = traces[i];

            // Frames 0 to 2 are kept only if none of the six class and method checks match; from
            // index 3 on, every frame is kept. For frames VMStack.getThreadStackTrace,
            // Thread.getStackTrace, StackTraceUtils.getBizStackTrace, A.a, B.b, the first three
            // are dropped and the result is "A:a;B:b".
            if (i > 2
                    || (!CLASS_THREAD.equals(element.getClassName()) && !CLASS_VMSTACK.equals(element.getClassName())
                    && !METHOD_GET_STACK_TRACK.equals(element.getMethodName())
                    && !METHOD_GET_THREAD_STACK_TRACE.equals(element.getMethodName())
                    && !StackTraceUtils.class.getName().equals(element.getClassName()) && !"getBizStackTrace"
                    .equals(element.getMethodName()))) {
                buf.append(element.getClassName() + ":" + element.getMethodName());
                buf.append(";");
                itemCount++;

                if (itemCount >= 2) {
                    break;
                }
            }
        }

        // Removes the trailing semicolon; if no frame was kept the result stays null.
        if (buf.length() > 0) {
            buf.deleteCharAt(buf.length() - 1);
            result = buf.toString();
        }

        return result;
    }

}
