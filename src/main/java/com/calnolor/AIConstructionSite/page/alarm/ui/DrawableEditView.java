/*
 * A compound input field that holds an icon and an EditText and is configured from custom XML
 * attributes. The constructor reads the hint, input type and drawables, inflates R.layout.ui_edit
 * into itself, then applies the icon, hint and input type. It also installs a focus listener that
 * receives both this view and the icon. getText, setText and getContentEt all go through
 * contentEt, which every constructor path sets because each one chains to the three-argument
 * constructor.
 */
package com.calnolor.AIConstructionSite.page.alarm.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calnolor.AIConstructionSite.R;

import app.alarm.listener.DrawableEditFocusListener;
import app.res.Styleable;

public class DrawableEditView extends LinearLayout {

    public EditText contentEt;      //输入框
    public String hint;             //提示内容
    public String inputType;        //输入框输入内容的格式，当前界面中 有password 和 text 两种
    public Drawable iconDrawable;   //图标显示的图片
    public Drawable endDrawable;

    public DrawableEditView(Context context) {
        this(context, null);
    }

    public EditText getContentEt() {
        return contentEt;
    }

    public String getText() {
        return contentEt.getText().toString();
    }

    public void setText(String text){
        contentEt.setText(text);
    }

    public DrawableEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取系统参数（我们自定义的属性）
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.EditTextView, defStyleAttr, 0);
        //遍历
        final int indexCount = typedArray.getIndexCount();
        //把属性拿到具体的参数
        for (int i = 0; i < indexCount; i++) {
            final int index = typedArray.getIndex(i);
            // Case values 0 to 3 follow the order of entries in Styleable.EditTextView. Reordering
            // that array changes which field each attribute lands in.
            switch (index) {
                case 0:
                    inputType  = typedArray.getString(index);
                    break;
                case 1:
                    endDrawable  = typedArray.getDrawable(index);
                    break;
                case 2:
                    iconDrawable = typedArray.getDrawable(index);
                    break;
                case 3:
                    hint = typedArray.getString(index);
                    break;
                default:
                    break;
            }

        }
        // The TypedArray must be recycled after use; every value needed later has already been
        // copied into fields.
        typedArray.recycle();

        //把我们的layout填充到自定义View中
        LayoutInflater.from(context).inflate(R.layout.ui_edit, this, true);

        ImageView iconIv = findViewById(R.id.iv_icon);
        contentEt = findViewById(R.id.et_cotent);

        // When no icon attribute is given, iconDrawable is null and the icon view shows no image.
        iconIv.setImageDrawable(iconDrawable);
        // Without a hint attribute, whatever hint the inflated layout defines is kept.
        if (!TextUtils.isEmpty(hint)) {
            contentEt.setHint(hint);
        }
        // "password" combines the text class with the password variation so the characters are
        // masked. Any other value, or none, leaves the input type from the layout unchanged.
        if (TextUtils.equals(inputType, "password")) {
            contentEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else if (TextUtils.equals(inputType, "text")) {
            contentEt.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        //监听EditText的焦点事务
        contentEt.setOnFocusChangeListener(new DrawableEditFocusListener(this, iconIv));
    }
}
