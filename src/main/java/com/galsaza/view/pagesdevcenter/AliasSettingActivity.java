/*
 * Screen for picking or entering a device alias. onCreate builds the list in three parts. First
 * comes a leading add-entry row. Next come the aliases already used by cached master and slave
 * devices, sorted. Last come the preset names from the string array that no device uses yet. Used
 * aliases are marked disabled, and the current device's alias starts checked. The listener classes
 * in this package read and write the package-private fields here (aliasAdapter, aliasList,
 * inputDialog, selectedAlias, cancelView). Those fields are the state the screen shares with its
 * click, dialog and save handlers.
 */
package com.galsaza.view.pagesdevcenter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.AliasAdapter;
import com.galsaza.adapter.AliasSelectionListener;
import com.galsaza.app.ActivityHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.store.DeviceAliasDao;
import com.galsaza.upnp.MasterDeviceCache;
import com.galsaza.upnp.SlaveDeviceCache;
import com.galsaza.utils.ViewStyler;
import com.galsaza.view.dlg.AliasEditorDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

public class AliasSettingActivity extends Activity{
    Button finishButton=null;
    ImageView cancelView=null;
    TextView titleView=null;
    ListView aliasList=null;
    DeviceAliasDao deviceStore=new DeviceAliasDao();
    String[] aliasOptions;
    AliasAdapter aliasAdapter;
    /**
     * Static, and refreshed from the application's current device on each onResume.
     */
    public static DeviceItem currentDevice;
    AliasEditorDialog inputDialog;
    /**
     * Holds the fromWPS intent extra when present; otherwise it stays empty.
     */
    String wpsAlias="";
    private Resources resources=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_device_rename);

        resources=WAApplication.instance.getResources();

        titleView=(TextView)findViewById(R.id.vtitle);

        finishButton=(Button)findViewById(R.id.vmore);

        cancelView=(ImageView) findViewById(R.id.valias_editor_cancel);
        aliasList=(ListView)findViewById(R.id.vlist);
        aliasOptions = getResources().getStringArray(R.array.devicemanage_devicerename_list_002);
        aliasList.setBackgroundResource(R.drawable.global_backgound);

        // names collects every alias that gets a checkedMap entry. invalidAliases, a TreeSet,
        // holds only the aliases devices already use, in sorted order, and becomes the disabled
        // list.
        final Set<String> names = new HashSet<>(20);
        final Set<String> invalidAliases = new TreeSet<>();
        List<DeviceItem> devices = MasterDeviceCache.getInstance().getAllDevices();
        DeviceItem[] slaves = SlaveDeviceCache.getInstance().values().toArray(new DeviceItem[0]);
        // 将主设备和从设备的别名加入列表
        for ( int i = 0 ; i < devices.size() ; i ++ ) {
            // Each item has its own try block, so an entry whose alias access throws is skipped
            // and the loop goes on with the rest.
            try {
                DeviceItem item = devices.get(i);
                if ( item != null && item.alias.length() > 0 ) {
                    invalidAliases.add(item.alias);
                    names.add(item.alias);
                }
            } catch ( Exception e ) {}
        }
        for ( int i = 0 ; i < slaves.length ; i ++ ) {
            try {
                DeviceItem item = slaves[i];
                if ( item != null && item.alias.length() > 0 ) {
                    invalidAliases.add(item.alias);
                    names.add(item.alias);
                }
            } catch ( Exception e ) {}
        }

        // Device aliases are sorted before the unused presets are appended, so presets follow the
        // sorted names. The presets come from a HashSet, so their order is not the array order.
        // Example: presets A, B, C with devices using B and Z gives the adder row, B, Z, then A
        // and C in set order, with B and Z disabled.
        Vector<String> aliases = new Vector<>(20);
        aliases.addAll(names);
        Collections.sort(aliases,null);
        Set<String> extraAliases = new HashSet<>(20);
        for ( int i = 0 ; i < aliasOptions.length ; i ++ ) {
            boolean add = true;
            for ( String s : names ) {
                if ( s.equals(aliasOptions[i]) ) { add = false; break; }
            }
            if ( add ) {
                extraAliases.add(aliasOptions[i]);
            }
        }
        aliases.addAll(extraAliases);
        // Presets join names only after extraAliases is built, so the membership test above
        // compares against device aliases alone.
        for ( int i = 0 ; i < aliasOptions.length ; i ++ ) {
            names.add(aliasOptions[i]);
        }
        final List<String> disabledItems = new ArrayList<>();
        final Map<String,Boolean> checkedMap = new HashMap<>();
        disabledItems.addAll(invalidAliases);
        for ( String name : names ) {
            checkedMap.put(name,Boolean.FALSE);
        }

        aliasAdapter=new AliasAdapter(this);

        String alias = getString(R.string.alias_adder);
        // The adder row goes at index 0, which AliasItemClickListener and AliasDialogListener rely
        // on to tell it apart from real aliases.
        aliases.add(0, alias);
        checkedMap.put(alias, false);
        DeviceItem deviceItem = WAApplication.instance.deviceId;
        if ( deviceItem != null ) {
            // This put overwrites the false set above, so the current device's alias is the one
            // checked entry.
            checkedMap.put(deviceItem.alias, true);
        }
        aliasAdapter.setAliases(aliases);
        aliasAdapter.setCheckedMap(checkedMap);
        aliasAdapter.setDisabledItems(disabledItems);
        aliasAdapter.setListener(aliasCallback);
        aliasList.setAdapter(aliasAdapter);

        // For lists over 20 entries, the current alias is scrolled into view with up to seven rows
        // above it. For example, at index 12 the list starts at row 5, while indexes up to 7 leave
        // the list at the top.
        if(deviceItem!=null && aliases.size() > 20){
            for(int i=0;i<aliases.size();i++){
                if(aliases.get(i).equals(deviceItem.alias)){
                    if(i>7)
                    aliasList.setSelection(i-7);
                    break;
                }
            }
        }


        // Set up the window decoration
        View tv = getWindow().getDecorView();

        if(tv!=null){
            tv.setBackgroundColor(tv.getResources().getColor(R.color.content_bg));
        }
        finishButton.setText(getString(R.string.finish));
        finishButton.setTextColor(Color.WHITE);
        finishButton.setPadding(20, 0, 20, 0);
        finishButton.setBackgroundDrawable(new ColorDrawable());

        cancelView.setOnClickListener(cancelClickListener);
        aliasList.setOnItemClickListener(new AliasItemClickListener(this));
        finishButton.setOnClickListener(new AliasSaveClickListener(this));


        inputDialog=new AliasEditorDialog(AliasSettingActivity.this);
        inputDialog.listener=new AliasDialogListener(this);

        ViewStyler.applyStyle((ViewGroup)getWindow().getDecorView());
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        ActivityHelper.getInstance();
        // Registering with ActivityHelper pairs with the detach calls in the cancel, save and
        // dismiss handlers.
        ActivityHelper.attach(this);

        Intent intent = getIntent();
        if ( intent != null && intent.hasExtra("fromWPS") ) {
            wpsAlias = intent.getStringExtra("fromWPS");
        }
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so this listener
     * exists when it is passed to setListener.
     */
    AliasSelectionListener aliasCallback = new AliasAdapterListener(this);



    /**
     * Stays null until a selection arrives; AliasSaveClickListener treats null or empty as nothing
     * to save.
     */
    String selectedAlias=null;
    View.OnClickListener cancelClickListener=new AliasCancelClickListener(this);



    @Override
    protected void onResume() {
        super.onResume();
        currentDevice= WAApplication.instance.deviceId;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back finishes the screen without the slide animation or the ActivityHelper detach used
        // by the other exits.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }



}
