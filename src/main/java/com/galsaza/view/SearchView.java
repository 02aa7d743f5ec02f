/*
 * Search box control built from the search_view layout, holding an input field, a clear button and
 * a search button. SetUpView inflates and styles the layout and looks up the three children.
 * bindSlots then attaches listeners that reach back into this view's package-visible fields. The
 * search listener receives the input text either from a button tap or through executeSearch.
 */
package com.galsaza.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.galsaza.AiDu.R;
import com.galsaza.utils.ViewStyler;

/**
 * 搜索框控件
 * 
 */
public class SearchView extends LinearLayout
{

    /**
     * 搜索框输入内容
     */
    EditText vinputer;
    /**
     * 内容清除按钮
     */
    ImageView vdel;
    /**
     * 执行搜索按钮
     */
    ImageView vsearch;

    /**
     * 搜索执行回调
     */
    OnSearchListener searchListener;

    /**
     * 搜索输入框的hint文本
     */
    String search_hint;

    /**
     * 整个控件的父容器
     */
    PopupWindow parentContext = null;

    /**
     * view容器
     */
    View cview;

    /**
     * Assigned only by the attribute constructor; SetUpView uses its own parameter, not this
     * field.
     */
    Context context;

    public SearchView(Context context)
    {
        super(context);
        SetUpView(context);

    }

    public SearchView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        SetUpView(context);
    }

    /**
     * The lookups must finish before bindSlots, which attaches listeners to these three fields.
     */
    void SetUpView(Context context)
    {
        LayoutInflater infalter = LayoutInflater.from(context);
        cview = infalter.inflate(R.layout.search_view, null);
        this.addView(cview);
        ViewStyler.applyStyle((ViewGroup) (cview));
        vinputer = (EditText) cview.findViewById(R.id.vsearch_inputer);
        vdel = (ImageView) cview.findViewById(R.id.vsearch_del);
        vsearch = (ImageView) cview.findViewById(R.id.vsearch);

        vinputer.setInputType(0x00080000);
        // The clear button starts hidden; ClearClickListener hides it again after emptying the
        // field.
        vdel.setVisibility(View.GONE);
        this.requestFocus();

        bindSlots();

    }

    void bindSlots()
    {

        /**
         * 搜索按钮事件
         */
        vsearch.setOnClickListener(new SearchClickListener(this));

        /**
         * 清楚按钮事件
         */
        vdel.setOnClickListener(new ClearClickListener(this));

        /**
         * 搜索框输入事件
         */
        vinputer.addTextChangedListener(new SearchTextWatcher(this));

        /**
         * 键盘搜索事件
         */

        vinputer.setOnKeyListener(new SearchKeyListener(this));

    }

    /**
     * 执行搜索事件
     */
    public void executeSearch()
    {
        // Goes through the button's click listener, so a search with no listener set does nothing.
        vsearch.performClick();
    }

    /**
     * 获取搜索框中的文字内容
     */
    public String getInputText()
    {
        return vinputer.getText().toString();
    }

    /**
     * 获取搜索控件的父容器
     */
    public PopupWindow getParentContext()
    {
        return parentContext;
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftKeyboard()
    {
        cview.clearFocus();
        vinputer.clearFocus();
        InputMethodManager imm = (InputMethodManager) vinputer.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(vinputer.getWindowToken(), 0);
    }

    /**
     * 设置搜索框中的文字内容
     */
    public void setInputText(String text)
    {
        if (vinputer != null)
        {
            vinputer.setText(text);
            vinputer.requestFocus();
            // Puts the cursor after the last character, for example at 4 for the text "rock".
            vinputer.setSelection(vinputer.getText().toString().length());
        }
    }

    /**
     * 设置搜索控件的父容器
     */
    public void setParentContext(PopupWindow parentContext)
    {
        this.parentContext = parentContext;
    }

    /**
     * 设置搜索控件的监听
     */
    public void setSearchListener(OnSearchListener searchListener)
    {
        this.searchListener = searchListener;
    }

    /**
     * 设置搜索框中hint文本
     */
    public void setSearchPlaceHolder(String holder)
    {
        // A null hint is ignored, leaving the current hint in place.
        if (holder != null)
        {
            vinputer.setHint(holder);
        }
    }

    /**
     * 显示键盘
     */
    public void showSoftKeyboard()
    {
        vinputer.requestFocus();
        // Show the keyboard
        InputMethodManager kmd = (InputMethodManager) vinputer.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (kmd.isActive())
        {
            // toggleSoftInput flips the keyboard's visibility rather than forcing it on, so the
            // effect depends on whether it is already shown. Nothing happens when the input method
            // manager reports itself inactive.
            kmd.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
