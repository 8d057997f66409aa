/*
 * Serializable list of bottom buttons, each with two images, a name, a url and an int link used to
 * sort them.
 */
package com.velralio.taoflight.entity.response;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class BottomButtonResp implements Serializable {

    public List<BottomButton> value;

    public static class BottomButton implements Serializable, Comparable<BottomButton> {
        public String normalImg;
        public String selectImg;
        public String buttonName;
        public int link;
        public String url;

        @Override
        public int compareTo(@NonNull BottomButton o) {
            // Sorts by ascending link: link 1 against link 3 gives -2, so link 1 comes first.
            return link - o.link;
        }
    }
}
