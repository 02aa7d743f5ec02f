/*
 * Opens the rename screen as the first device screen and types names into the dialog that a tap on
 * the first list row brings up. type fills the dialog's valias field and clicks vconfirm. A
 * refused name leaves the dialog showing, the list count unchanged and selectedAlias null.
 */
package com.galsaza.view.pagesdevcenter;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.galsaza.AiDu.R;
import com.galsaza.app.JobTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rename screen's rules: a typed name already listed, blank, too long or with other characters is refused (the editor stays open). */
public class AliasRulesTest extends JobTest {

    @Test
    public void listedOrBlankNamesAreNotAdded() throws Exception {
        AliasSettingActivity rename = openDeviceScreen(openMain(), 0, AliasSettingActivity.class);
        ListView names = (ListView) view(rename, "vlist");
        int listed = names.getCount();
        // The third entry of the app's rename list, so a name that is already listed.
        String taken = rename.getResources().getStringArray(R.array.devicemanage_devicerename_list_002)[2];

        Dialog editor = type(rename, names, taken);
        assertTrue("the editor stays open on a listed name", editor.isShowing());
        assertEquals(listed, names.getCount());

        // Each try dismisses its dialog, so the next tap's dialog is the latest one.
        editor.dismiss();
        // Spaces only, one name with a dot, and one 30 characters long; each must bring up the
        // input-error toast.
        for (String bad : new String[] {"   ", "Room.1", "abcdefghijklmnopqrstuvwxyz1234"}) {
            editor = type(rename, names, bad);
            assertTrue(bad + " is refused in the editor", editor.isShowing());
            // Only the message text before its first % is compared, since the toast fills in the
            // format's arguments.
            assertTrue(bad, latestToast().startsWith(rename.getString(R.string.msg_edittext_inputerror).split("%")[0]));
            editor.dismiss();
        }
        assertEquals(listed, names.getCount());
        assertEquals(null, rename.selectedAlias);
    }

    static Dialog type(AliasSettingActivity rename, ListView names, String name) {
        // Row 0 is tapped every time, and ShadowDialog then gives the dialog that tap opened.
        names.performItemClick(names.getAdapter().getView(0, null, names), 0, 0);
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.valias)).setText(name);
        editor.findViewById(R.id.vconfirm).performClick();
        return editor;
    }
}
