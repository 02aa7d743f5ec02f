/*
 * Clears the references the input method manager holds to views of a given context. It reads three
 * private fields by name through reflection and sets to null each one that points at such a view.
 */
package com.galsaza.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public final class InputMethodLeakFixer {
    public static void clearInputMethodViews(Context context) {
        if (context != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                String[] paths = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
                for (String fieldName : paths) {
                    try {
                        Field view = inputMethodManager.getClass().getDeclaredField(fieldName);
                        if (!view.isAccessible()) {
                            view.setAccessible(true);
                        }
                        Object viewObj = view.get(inputMethodManager);
                        if (viewObj != null && (viewObj instanceof View)) {
                            if (((View) viewObj).getContext() == context) {
                                // Only views created with this exact context are cleared. At the
                                // first field that holds a view from another context, the method
                                // returns and skips the remaining fields.
                                view.set(inputMethodManager, null);
                            } else {
                                return;
                            }
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        }
    }
}
