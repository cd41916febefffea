/*
 * Turns plain strings and HTML into styled or clickable TextView content. Each extension builds a
 * SpannableString or SpannableStringBuilder, attaches spans (color and size, bold, or
 * ClickableSpan) over a half-open range [start, end), then assigns it as the view's text. The span
 * setters also install LinkMovementMethod, which routes touches to ClickableSpan.onClick, and all
 * but the HTML one set a white highlight color. The HTML path parses the markup, then replaces
 * each URLSpan with a ClickableSpan that passes http and https URLs to a LinkClickListener.
 */
@file:JvmName("SpannableTextViewKt")

package com.brivania.help_cat.utils.ext

import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.hzbangbang.hzb.R
import com.orhanobut.logger.Logger
import com.brivania.help_cat.ext.getAppColor
import com.brivania.help_cat.utils.ToastUtils

import java.io.IOException

import org.xmlpull.v1.XmlPullParserException

/**
 * 空字符串或字符串 "null" 时显示为空
 */
fun TextView.setTextOrEmpty(text: String?) {
    // Null and empty input clear the view, and the literal string "null" is treated the same way,
    // so it shows as "" rather than the word.
    if (TextUtils.isEmpty(text)) {
        this.text = ""
    } else {
        if (text == "null") {
            this.text = ""
        } else {
            this.text = text
        }
    }
}

fun TextView.setHtmlForWebPage(html: String, clickLink: LinkClickListener) {
    // Without this movement method the ClickableSpans built below would draw as links but never
    // receive taps.
    movementMethod = LinkMovementMethod.getInstance()

    text = buildClickableHtml(
        textView = this,
        html = html,
        clickLink = clickLink
    )
}

fun TextView.setLongClickCopyText(content: String?) {
    // Returns true, consuming the long press, only after a copy; null or empty content returns
    // false so other handlers can run.
    setOnLongClickListener {
        if (!TextUtils.isEmpty(content)) {
            // For the literal "null" nothing is copied; the view's own text is cleared and the
            // press is reported unhandled.
            if (content == "null") {
                text = ""
            } else {
                val manager =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the content argument as given, not the view's current text.
                manager.text = content
                ToastUtils.show(context, "复制成功")
                return@setOnLongClickListener true
            }
        }
        return@setOnLongClickListener false
    }
}

private fun buildClickableHtml(
    textView: TextView,
    html: String?,
    clickLink: LinkClickListener
): CharSequence {
    // From API 24 the flag-taking overload is used, and FROM_HTML_MODE_LEGACY keeps the layout
    // behaviour of the one-argument call used on older versions.
    val sequence: Spanned =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(html)
        }

    // The parsed Spanned is copied into a mutable builder so spans can be removed and replaced;
    // the builder holds the same URLSpan objects, so spans found on sequence can be located in
    // spannable.
    val spannable = SpannableStringBuilder(sequence)
    val spans = sequence.getSpans(0, html!!.length, URLSpan::class.java)

    spans.forEach { span ->
        applyUrlSpanClick(textView, spannable, span, clickLink)
    }

    return spannable
}

private fun applyUrlSpanClick(
    textView: TextView,
    spannable: SpannableStringBuilder,
    span: URLSpan?,
    clickLink: LinkClickListener
) {
    // Start, end and flags are read before removeSpan, because once a span is removed getSpanStart
    // and getSpanEnd return -1. Reusing the flags keeps the original link's span behaviour.
    val start = spannable.getSpanStart(span)
    val end = spannable.getSpanEnd(span)
    val flags = spannable.getSpanFlags(span)

    val clickSpan = object : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            // Runs on every draw and overrides the TextView's link color for these links.
            ds.color = textView.context.getAppColor(R.color.orange_fa9241) // 设置链接颜色
            ds.isUnderlineText = false // 不显示下划线
        }
        override fun onClick(widget: View) {
            val url = span?.url
            // Only absolute http or https URLs reach the listener; relative hrefs, mailto:, tel:
            // and similar links do nothing when tapped.
            if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                clickLink.onLinkClick(url)
            }
        }
    }

    spannable.removeSpan(span)
    spannable.setSpan(clickSpan, start, end, flags)
}

/**
 * 颜色设置，字号 42
 */
fun TextView.setSpannableTextColor(
    string: String, start: Int, end: Int,
    @ColorRes mColor: Int
) {
    // TextAppearanceSpan takes its size in pixels, so 42 here and 36 below do not scale with
    // screen density.
    setSpannableTextColorFontSize(string, start, end, 42, mColor)
}

/**
 * 颜色设置，字号 36
 */
fun TextView.setSpannableTextColorSmall(
    string: String, start: Int, end: Int,
    @ColorRes mColor: Int
) {
    setSpannableTextColorFontSize(string, start, end, 36, mColor)
}

fun TextView.setBoldSpannableTextColor(
    string: String, start: Int, end: Int,
    @ColorRes mColor: Int
) {
    // Range example: for "Agree to Terms" with start 9 and end 14, only "Terms" is styled.
    val builder = SpannableString(string)

    val clickableSpan: ClickableSpan = object : ClickableSpan() {
        /**
         * When a click happens, this is called.
         */
        override fun onClick(widget: View) {
        }
    }

    val using = try {
        // mColor must name a color-state-list XML resource; if it cannot be found, read or parsed,
        // the matching catch logs and yields null, and a null color leaves the text color
        // unchanged.
        val parser = resources.getXml(mColor)
        ColorStateList.createFromXml(resources, parser)
    } catch (e: XmlPullParserException) {
        Logger.e("spannableTextColorString  异常 XmlPullParserException")
        null
    } catch (e: IOException) {
        Logger.e("spannableTextColorString  异常 IOException")
        null
    } catch (e: Resources.NotFoundException) {
        Logger.e("spannableTextColorString  异常 NotFoundException")
        null
    }
    builder.setSpan(
        TextAppearanceSpan("monospace", Typeface.NORMAL, 42, using, null),
        start, // SpannableString内的开始位置（包含）
        end, // SpannableString内的结束位置（不包含）
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )

    // Bold is layered over the same range as the appearance span, so the styled part is both
    // colored and bold.
    builder.setSpan(
        StyleSpan(Typeface.BOLD), start,
        end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
    )
    movementMethod = LinkMovementMethod.getInstance()
    highlightColor = ContextCompat.getColor(context, R.color.white)
    text = builder
}

fun TextView.setSpannableTextColorFontSize(
    string: String, start: Int, end: Int, size: Int,
    @ColorRes mColor: Int
) {
    val builder = SpannableString(string)
    // Unlike the bold variant, every Exception is caught here, so a bad resource id never escapes;
    // the size is still applied when the color is null.
    val using = try {
        resources.getXml(mColor).let { parser ->
            ColorStateList.createFromXml(resources, parser)
        }
    } catch (e: XmlPullParserException) {
        Logger.e("spannableTextColorString  异常 XmlPullParserException")
        null
    } catch (e: IOException) {
        Logger.e("spannableTextColorString  异常 IOException")
        null
    } catch (e: Exception) {
        Logger.e("spannableTextColorString  异常 Exception" + e.toString())
        null
    }
    // A null family keeps the view's typeface; setSpan throws IndexOutOfBoundsException if start >
    // end or end exceeds string.length.
    builder.setSpan(
        TextAppearanceSpan(null, Typeface.NORMAL,
            size, using, null), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    movementMethod = LinkMovementMethod.getInstance()
    highlightColor = context.getAppColor(R.color.white)
    text = builder
}

fun TextView.setSpannableTextOnClick(string: String, start: Int, end: Int,
                                       click: (view: View) -> Unit) {
    val builder = SpannableString(string)

    val clickableSpan: ClickableSpan = object : ClickableSpan() {
        /**
         * When a click happens, this is called.
         */
        override fun onClick(widget: View) {
            // The lambda receives the view that was tapped, which is this TextView.
            click(widget)
        }
    }
    // Only [start, end) responds to taps; the span keeps default ClickableSpan drawing, so that
    // range is drawn as an underlined link.
    builder.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    movementMethod = LinkMovementMethod.getInstance()
    highlightColor = ContextCompat.getColor(context, R.color.white)
    text = builder
}

fun TextView.setSpannableTextNoUnderline(string: String, start: Int, end: Int) {
    val builder = SpannableString(string)

    // 去掉下划线
    val clickableSpan: ClickableSpan = object : ClickableSpan() {
        /**
         * Uses the link color without underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }

        /**
         * When a click happens, this is called.
         */
        override fun onClick(widget: View) {
        }
    }
    // onClick is empty, so this range looks like a link but tapping it has no effect.
    builder.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    movementMethod = LinkMovementMethod.getInstance()
    highlightColor = ContextCompat.getColor(context, R.color.white)
    text = builder
}

/**
 * start 到 end 之间的文字可以点击，点击时回调 textOnClick
 */
fun TextView.setSpannableTextClickColor(
    string: String,
    start: Int,
    end: Int,
    textOnClick: (View) -> Unit
) {
    val builder = SpannableString(string)

    // 去掉下划线
    val clickableSpan: ClickableSpan = object : ClickableSpan() {
        /**
         * When a click happens, this is called.
         */
        override fun onClick(widget: View) {
            textOnClick(widget)
        }

        /**
         * Uses the link color without underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }
    }
    builder.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    movementMethod = LinkMovementMethod.getInstance()
    highlightColor = ContextCompat.getColor(context, R.color.white)
    // The whole text takes the color_text_333333 resource color, while the clickable range still
    // draws in linkColor because its updateDrawState overrides the paint color.
    setTextColor(ContextCompat.getColor(context, R.color.color_text_333333))
    text = builder
}
