/*
 * Compound row that inflates its own layout into itself, fills the title and hint from XML
 * attributes, and lets callers set the keyboard type and read the trimmed text.
 */
package com.brivania.help_cat.view

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.hzbangbang.hzb.R

/**
 * A titled input row of the sign-up sheet: the title (app:inputTitle) left of an input field
 * (hint app:inputHint).
 */
class InputTitleLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val tvTitle: TextView
    private val etInput: EditText

    init {
        // Must run before the findViewById calls, because the child views exist only once this
        // layout is inflated into the row.
        inflate(context, R.layout.layout_input_title, this)
        tvTitle = findViewById(R.id.tv_input_title)
        etInput = findViewById(R.id.et_input)
        val a = context.obtainStyledAttributes(attrs, R.styleable.InputTitleLayout)
        tvTitle.text = a.getString(R.styleable.InputTitleLayout_inputTitle)
        etInput.hint = a.getString(R.styleable.InputTitleLayout_inputHint)
        // Returns the typed array to the system; an attribute missing from the XML leaves the
        // title or hint empty.
        a.recycle()
    }

    fun setInputType(type: Int) {
        etInput.inputType = type
    }

    /**
     * Trimmed, so an input of only spaces reads as empty.
     */
    fun getInputStr(): String = etInput.text.toString().trim()
}
