/*
 * Lists the site types. Each one pairs an integer code with a short name that the constant returns
 * by overriding the abstract getName. The codes run from 0 to 9 in declaration order, so each
 * equals the constant's ordinal.
 */
package com.obdera.analysis.entity;

/**
 * 站点类型枚举类
 */
public enum DoaminType {
    /**
     * getName can return a string that differs from the constant's name; here CHINAACC returns
     * "acc".
     */
    CHINAACC(0) {
        @Override
        public String getName() {
            return "acc";
        }
    },
    JIANSHE99(1) {
        @Override
        public String getName() {
            return "jianshe";
        }
    },
    MED66(2) {
        @Override
        public String getName() {
            return "med";
        }
    },
    CHINALAWEDU(3) {
        @Override
        public String getName() {
            return "law";
        }
    },
    ZIKAO(4) {
        @Override
        public String getName() {
            return "zikao365";
        }
    },
    G12E(5) {
        @Override
        public String getName() {
            return "g12e";
        }
    },
    FOR68(6) {
        @Override
        public String getName() {
            return "for68";
        }
    },
    CHINATAT(7) {
        @Override
        public String getName() {
            return "chinatat";
        }
    },
    ITAT(8) {
        @Override
        public String getName() {
            return "itat";
        }
    },
    CNEDU(9) {
        @Override
        public String getName() {
            return "cne";
        }
    };

    /**
     * The initial 0 is always replaced by the constructor argument.
     */
    private int value = 0;

    private DoaminType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Each constant must supply its own body, so a new constant without an override does not
     * compile.
     */
    public abstract String getName();
}
