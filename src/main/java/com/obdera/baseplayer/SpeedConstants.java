package com.obdera.baseplayer;

/**
 * 功能：播放键速度常量类
 */
public class SpeedConstants {
    /**
     * 1.0倍数
     */
    public static final int SPEED1X0 = 1;

    /**
     * 1.2倍
     */
    public static final int SPEED1X2 = 2;

    /**
     * 1.5倍
     */
    public static final int SPEED1X5 = 3;

    /**
     * 1.8倍
     */
    public static final int SPEED1X8 = 4;

    /**
     * 1.3倍
     */
    public static final int SPEED1X3 = 5;

    /**
     * 2.0倍
     */
    public static final int SPEED2X0 = 6;

    /**
     * 0.8倍速
     */
    public static final int SPEED0X8 = 7;
}
