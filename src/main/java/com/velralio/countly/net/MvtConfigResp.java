/*
 * Serializable experiment configuration: a list of items, each naming an experiment, one of its
 * variables and its value.
 */
package com.velralio.countly.net;

import java.io.Serializable;
import java.util.List;

/**
 * The experiment (MVT) configuration: one item per experiment variable.
 */
public class MvtConfigResp implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * MVTUtils treats a null list as no variables and picks items whose expId matches.
     */
    public List<MvtConfigItem> mvtConfig;

    public static class MvtConfigItem implements Serializable {

        private static final long serialVersionUID = 1L;

        public String expId;
        public String varId;
        public String mvtValue;
    }
}
