/*
 * Serializable pair of agent ID and name. Its toString wraps each value in single quotes, so a
 * null value prints as 'null'.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 代理商信息
 */
public class AgentInfo implements Serializable {

    /**
     * 代理ID
     */
    public String agent_id;

    /**
     * 代理名称
     */
    public String agent_name;

    /**
     * 重写 toString 方法，方便打印
     */
    @Override
    public String toString() {
        return "AgentInfo{" +
                "agent_id='" + agent_id + '\'' +
                ", agent_name='" + agent_name + '\'' +
                '}';
    }
}
