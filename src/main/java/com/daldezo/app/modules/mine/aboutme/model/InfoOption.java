package com.daldezo.app.modules.mine.aboutme.model;

import java.util.List;

/**
 * Options of one "about me" field and the name of the chosen one.
 */
public class InfoOption {
    private String selected_name;
    private List<Option> option;

    public String getSelected_name() {
        return selected_name;
    }

    public List<Option> getOption() {
        return option;
    }

    public static class Option {
        private int value;
        private String name;

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }
}
