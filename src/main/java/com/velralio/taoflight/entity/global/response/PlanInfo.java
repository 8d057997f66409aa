/*
 * Serializable plan entry with a public icon URL and a translated category text that starts as an
 * empty string, not null.
 */
package com.velralio.taoflight.entity.global.response;

import java.io.Serializable;

/**
 * @describe: 计划信息
 */

public class PlanInfo implements Serializable {

    public String IconUrl;
    private String PlanCategoryCn = ""; //服务端翻译的值


    public String getPlanCategoryCn() {
        return PlanCategoryCn;
    }

    public void setPlanCategoryCn(String planCategoryCn) {
        PlanCategoryCn = planCategoryCn;
    }

}
