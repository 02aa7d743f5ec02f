/*
 * Account login screen. It pre-fills the username and password fields from the session saved in
 * SessionStore and routes clicks on the login, maybe and quit views to one shared listener. It
 * registers a client with IHeartApi2 only the first time it is created with a clean preference
 * store. Login results come back through loginCallback. quit notifies SourceManager before
 * finishing, and encode is a static character-by-character string transform.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.iheart.IHeartApi2;
import com.galsaza.iheart.LoginListener;
import com.galsaza.iheart.SessionStore;
import com.galsaza.model.iheart.IHRPlayInfo;
import com.galsaza.model.iheart.PasswordAccountInfo;
import com.galsaza.source.SourceManager;

public class NActLoginIheartRadio extends Activity {
    public static String TAG = "NActLoginIheartRadio";
    /* Saved login information */
    private IHRPlayInfo savedAccount = null;
    Handler handler = new Handler();
    EditText accountEdit, passwordEdit;
    TextView loginRelative, maybeRelative;
    ImageView quitImage;
    /**
     * The same listener object is attached to the login, maybe and quit views in onCreate.
     */
    View.OnClickListener clickListener = new LoginClickListener(this);
    LoginListener loginCallback = new LoginCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_niheartradio_login);
        accountEdit = (EditText) findViewById(R.id.iheart_accont_edit);
        passwordEdit = (EditText) findViewById(R.id.iheart_password_edit);
        loginRelative = (TextView) findViewById(R.id.iheart_login_relative);
        maybeRelative = (TextView) findViewById(R.id.iheart_maybe_relative);
        quitImage = (ImageView) findViewById(R.id.iheartradio_login_quit);

        //读取
        SessionStore.getInstance();
        // Only a PasswordAccountInfo session fills the fields; any other saved type, or no
        // session, leaves both fields empty.
        savedAccount = SessionStore.loadSession();
        if(savedAccount != null && savedAccount instanceof PasswordAccountInfo){
            final String account = ((PasswordAccountInfo)savedAccount).username;
            final String password = ((PasswordAccountInfo)savedAccount).password;
            accountEdit.setText(account);
            passwordEdit.setText(password);
        }else{
            accountEdit.setText("");
            passwordEdit.setText("");
        }

        loginRelative.setOnClickListener(clickListener);
        maybeRelative.setOnClickListener(clickListener);
        quitImage.setOnClickListener(clickListener);

        // 注册
        SharedPreferences mPreferences = getSharedPreferences("index", Application.MODE_PRIVATE);
        // The persisted int under "index" works as a first-run flag, where 0 means registerClient
        // has never run.
        int i = mPreferences.getInt("index", 0);

        if(i == 0) {
            Editor editor = mPreferences.edit();
            i++;
            editor.putInt("index", i);
            // commit writes synchronously, so the flag is stored before registerClient runs. The
            // increment turns 0 into 1, so later creations read 1 and skip registration.
            editor.commit();

            IHeartApi2.registerClient(new LoginStateListener(this));
        }
    }

    /* 编码字符串, 每个字符输出为两个字符 */
    static String encode(String text) {
        // Only the first two slots of pair are ever appended; the third slot is never copied into
        // the result.
        char[] pair = new char[3];
        String result;
        if (text != null && text.length() > 0) {
            char[] chars = text.toCharArray();
            char key = '\u1e00';
            for (int i = 0; i < text.length(); i++) {
                // Shift binds tighter than XOR, so each char is XORed with the high byte of the
                // running key.
                chars[i] = (char) (text.charAt(i) ^ key >> 8);
                // The key then advances from its old value plus the new output char, truncated to
                // 16 bits by the char casts, so each output depends on every earlier character.
                key = (char) ((char) ((key + chars[i]) * 52845) + 22719);
            }
            StringBuffer buffer = new StringBuffer();
            buffer.reverse();
            for (int i = 0; i < chars.length; i++) {
                char ch = chars[i];
                // Each char becomes two letters from its quotient and remainder by 26 plus 65. For
                // example, char 100 gives 3 and 22, which produce 'D' then 'W'.
                pair[0] = (char) (ch / 26 + 65);
                pair[1] = (char) (ch % 26 + 65);
                pair[2] = '\0';
                buffer.append(pair, 0, 2);
            }
            result = buffer.toString();
        } else {
            // Null or empty input yields an empty string without touching the key.
            result = "";
        }
        return result;
    }

    /**
     * Tells SourceManager that the iHeart state changed, then finishes the given activity.
     */
    static void quit(NActLoginIheartRadio radio) {
        SourceManager.getInstance().notifyIheartChanged();
        radio.finish();
    }

    /**
     * Convenience method to hide soft keyboard from window
     *
     * @param parent EditText with focus
     */
    protected final void hideKeyboard(final EditText parent) {
        // Hides the keyboard from the EditText's window; HIDE_NOT_ALWAYS leaves a keyboard that
        // was shown with SHOW_FORCED open.
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null & imm.isActive()) {
            imm.hideSoftInputFromWindow(parent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
