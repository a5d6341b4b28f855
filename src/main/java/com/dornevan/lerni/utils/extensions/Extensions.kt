package com.dornevan.lerni.utils.extensions

import android.graphics.Typeface
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.dornevan.lerni.utils.SimpleTextWatcher
import com.dornevan.lerni.utils.ValidationResult
import com.dornevan.lerni.utils.Validator
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody

// LiveData ////////////////////////////////////////

/**
 * Calls action with every value of liveData while this owner is started. A fragment that has a
 * view observes for the lifetime of that view, so observing again in onViewCreated does not add a
 * second observer once the view is recreated.
 */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, action: (T) -> Unit) {
    val owner = if (this is Fragment && view != null) viewLifecycleOwner else this
    liveData.observe(owner, Observer { action(it) })
}

/**
 * The same as LifecycleOwner.observe, with the owner passed as an argument. The JVM name differs
 * because both take (LifecycleOwner, LiveData, Function1) on the JVM.
 */
@JvmName("observeWithOwner")
fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, action: (T) -> Unit) =
    owner.observe(liveData, action)

// Views ////////////////////////////////////////

/**
 * Validates the layout's EditText on every change, shows the validator's error under the field
 * while the text is invalid, then calls onChange.
 */
fun TextInputLayout.addTextChangedListener(validator: Validator, onChange: () -> Unit) {
    editText?.addTextChangedListener(object : SimpleTextWatcher(this) {
        override fun validate(text: String): ValidationResult = validator.validate(text, context)

        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            onChange()
        }
    })
}

@JvmName("addTextChangedListenerTo")
fun addTextChangedListener(layout: TextInputLayout, validator: Validator, onChange: () -> Unit) =
    layout.addTextChangedListener(validator, onChange)

/**
 * Sets the text "left right" with right in bold (e.g. "Continue with **Facebook**").
 */
fun TextView.spanText(left: String, right: String) {
    val text = SpannableString("$left $right")
    text.setSpan(StyleSpan(Typeface.BOLD), left.length + 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.text = text
}

@JvmName("spanTextOf")
fun spanText(view: TextView, left: String, right: String) = view.spanText(left, right)

/**
 * Makes the first occurrence of text clickable; a click calls onClick. The TextView needs a
 * LinkMovementMethod for the click to arrive.
 */
fun SpannableString.setSpan(text: String, onClick: () -> Unit) {
    val start = toString().indexOf(text)
    if (start < 0) return
    setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()
    }, start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/**
 * VISIBLE or GONE.
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Inflates a row layout with this group's layout params, not attached to it.
 */
fun ViewGroup.inflateLayout(@LayoutRes layout: Int): View =
    LayoutInflater.from(context).inflate(layout, this, false)

// Rx ////////////////////////////////////////

fun <T : Any> Single<T>.subscribeOnIo(): Single<T> = subscribeOn(Schedulers.io())

fun Completable.subscribeOnIo(): Completable = subscribeOn(Schedulers.io())

fun <T : Any> Single<T>.observeOnMainThread(): Single<T> = observeOn(AndroidSchedulers.mainThread())

fun Completable.observeOnMainThread(): Completable = observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Single<T>.observeOnIo(): Single<T> = observeOn(Schedulers.io())

fun Completable.observeOnIo(): Completable = observeOn(Schedulers.io())

/**
 * A Single of this value. RxJava takes no null, so the value must not be null.
 */
fun <T : Any> T.asSingle(): Single<T> = Single.just(this)

fun Unit.asCompletable(): Completable = Completable.complete()

// Network ////////////////////////////////////////

/**
 * A plain text part of a multipart request.
 */
fun String.mapToRequestBody(): RequestBody = RequestBody.create(MediaType.parse("text/plain"), this)
