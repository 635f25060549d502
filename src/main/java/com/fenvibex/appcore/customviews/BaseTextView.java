/*
 * Text view that can set text with its layout measured off the UI thread. setTextAsync takes the
 * view's current text metrics, builds precomputed text on the worker executor, then posts a
 * runnable back through the view that applies the result. The posted runnable reads the view
 * through a weak reference and does nothing if that reference has been cleared.
 */
package com.fenvibex.appcore.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.PrecomputedTextCompat;

import com.fenvibex.appcore.excutor.Executors;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class BaseTextView extends AppCompatTextView {
    public BaseTextView(Context context) {
        super(context);
    }

    public BaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextAsync(String text){
        // The params are read here on the calling thread, so later changes to text size or
        // typeface do not reach the worker's computation.
        final PrecomputedTextCompat.Params params = getTextMetricsParamsCompat();
        final Reference<BaseTextView> ref = new WeakReference<>(this);
        Executors.worker().execute(new Runnable() {
            @Override
            public void run() {
                final PrecomputedTextCompat computedText = PrecomputedTextCompat.create(text,params);
                post(new Runnable() {
                    @Override
                    public void run() {
                        // If the reference was cleared while the text was computing, the result is
                        // dropped and the view's text is left unchanged.
                        TextView view = ref.get();
                        if (view == null) {
                            return;
                        }
                        view.setText(computedText);
                    }
                });
            }
        });
    }

    public void setTextAsync(int text){
        // The resource id is resolved through the context before delegating, so an id with no
        // string resource throws here on the caller's thread.
        setTextAsync(getContext().getString(text));
    }
}
