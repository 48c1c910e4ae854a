/*
 * Gives a listener a veto over backspace in an edit text. onCreateInputConnection wraps the
 * keyboard's connection in DeleteInterceptConnection, which asks the listener from
 * setBackspaceListener about each DEL key-down. A one-character deleteSurroundingText is turned
 * into a DEL down/up pair so it takes the same path. With no listener set, every event passes
 * through unchanged.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

/** 
 * EditText which lets a listener decide on backspace key events, 
 * also those sent as a one character delete by the soft keyboard.
 */
public class BackspaceEditText extends AppCompatEditText {

    //
    // Fields
    //

    private BackspaceListener backspaceListener;


    //
    // Constructor
    //

    public BackspaceEditText(final Context context) {
        super(context);
    }

    public BackspaceEditText(final Context context, final AttributeSet attr) {
        super(context, attr);

    }

    public BackspaceEditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    //
    // EditText
    //

    @Override
    public InputConnection onCreateInputConnection(final EditorInfo editorInfo) {
        final InputConnection inputConnection = super.onCreateInputConnection(editorInfo);
        // Every connection handed to an input method is wrapped, so deletes sent through it reach
        // DeleteInterceptConnection first.
        return new DeleteInterceptConnection(inputConnection);
    }


    //
    // Internals
    //

    /**
     * Sets the listener asked on each backspace key press; 
     * if it returns false, the key event is consumed.
     */
    public void setBackspaceListener(final BackspaceListener backspaceListener) {
        this.backspaceListener = backspaceListener;
    }


    //
    // Interfaces
    //

    final class DeleteInterceptConnection extends InputConnectionWrapper {

        //
        // Fields
        //

        private BackspaceEditText owner;


        //
        // Constructor
        //

        public DeleteInterceptConnection(final InputConnection target) {
            // The true flag marks the wrapper as mutable, and owner gives access to the enclosing
            // view's listener.
            super(target, true);
            owner = BackspaceEditText.this;
        }


        //
        // InputConnectionWrapper
        //

        @Override
        public final boolean sendKeyEvent(final KeyEvent event) {
            // Only DEL key-down is checked; key-up and all other keys go straight to the wrapped
            // connection.
            if (event.getAction()==KeyEvent.ACTION_DOWN && event.getKeyCode()==KeyEvent.KEYCODE_DEL) {
                if (owner.backspaceListener != null) {
                    
                    if (!owner.backspaceListener.onBackspace()) {
                        // Returning false without calling super drops the event, so the text stays
                        // unchanged.
                        return false;
                    }
                    else {
                        return super.sendKeyEvent(event);
                    }
                }

                return super.sendKeyEvent(event);
            }

            return super.sendKeyEvent(event);
        }

        @Override
        public final boolean deleteSurroundingText(final int beforeLength, final int afterLength) {
            // Exactly one character before the cursor and none after is treated as backspace;
            // other ranges, such as (2, 0) or (1, 1), pass on unchanged.
            if (beforeLength==1 && afterLength==0) {
                // The && short-circuits: if the listener vetoes the key-down, no key-up is sent
                // and false is returned.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) 
                    && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }

            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

    /** 
     * Callback deciding whether a backspace key event is passed on.
     */
    public interface BackspaceListener {

        //
        // Interface
        //

        boolean onBackspace();
    }
}
