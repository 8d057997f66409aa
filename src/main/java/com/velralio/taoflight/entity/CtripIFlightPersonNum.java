/*
 * Serializable, cloneable state for the adult and child passenger counts, plus flags for whether
 * each plus and minus button is enabled.
 */
package com.velralio.taoflight.entity;

import java.io.Serializable;

public class CtripIFlightPersonNum implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    public int adultNum;//成人数量
    public int childNum;//儿童数量

    public boolean adultNumMinus_button;//成人减号是否打开
    public boolean adultNumAdd_button;//成人加号是否打开

    public boolean childrenNumAdd_button;//儿童加号是否打开
    public boolean childrenNumMinus_button;//儿童减号是否打开

    public CtripIFlightPersonNum() {
    }

    /**
     * Shallow copy made through Object.clone. Every field is a primitive, so the copy changes
     * independently of the original. The class implements Cloneable, so the catch and the null
     * return are not reached.
     */
    public CtripIFlightPersonNum clone() {
        CtripIFlightPersonNum o = null;
        try {
            o = (CtripIFlightPersonNum) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }
}
