/*
 * Describes a settings pop-up: a menu style, a title shown on the left and a list of items, each
 * with its own style, label, typed value, selected flag, position and status. The type parameter
 * links the menu to the value type its items carry, so one menu holds values of one type. An
 * item's status starts as SUCCESS; SETTING, FAILED and REPEAT are the other states a caller can
 * assign while a choice is being applied.
 */
package com.calnolor.wheatapp.player.impl.model.api.bean;

import java.util.List;

/**
 * 设置列表参数bean
 */
public class SettingMenuBean<T> {

    /**
     * 弹框类型
     */
    public MenuStyle style;

    /**
     * Item说明：左边显示
     */
    public String title;

    /**
     * 列表对象：具体类型参见 {@link MenuStyle}
     */
    public List<SettingItem<T>> items;

    /**
     * 列表项对象：具体类型参见 {@link MenuStyle}
     */
    public static class SettingItem<T> {
        /**
         * Item样式
         */
        public MenuStyle style;

        /**
         * Item说明
         */
        public String label;

        /**
         * 选项值
         */
        public T value;

        /**
         * 标记相应的标签是否被选中
         */
        public boolean selected;

        /**
         * 设置状态
         */
        public MenuSwitchStatus status = MenuSwitchStatus.SUCCESS;

        /**
         * Item位置
         */
        public int index;
    }

    /**
     * 弹框样式类型
     */
    public enum MenuStyle {

        SERIES,

        DEFINITION,

        PLAY_SPEED,

        AUDIO_EFFECT,

        SAME_SCREEN,

        SKIP_TITLE_TAIL,

        SETTING_3D,

        VIDEO_ASPECT_RATIO,

        LIVE_VISUAL_ANGLE,

        LIVE_COMMENTARY,

        LIVE_EVENT_DATA,
    }

    /**
     * 设置状态
     */
    public enum MenuSwitchStatus {
        /**
         * 设置中
         */
        SETTING,

        /**
         * 设置成功
         */
        SUCCESS,

        /**
         * 设置失败
         */
        FAILED,

        /**
         * 重复设置
         */
        REPEAT
    }
}
