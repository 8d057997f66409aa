/*
 * Pairs a list of text lines with an int position and has no logic; Infos stays null until set,
 * and the setter keeps the given list by reference.
 */
package com.velralio.entity.hotel;

import java.util.List;

public class ProcessTimeDescList {

    private List<String> Infos;

    private int Position;

    public List<String> getInfos() {
        return Infos;
    }

    public void setInfos(List<String> Infos) {
        this.Infos = Infos;
    }

    public int getPosition() {
        return Position;
    }

    public void setPosition(int Position) {
        this.Position = Position;
    }
}
