// Stand-in: replacement of the UPnP library's key-mapping parser, written from this project's calls.
// Reads: <KeyList><ListName/><MaxNumber/><Key1><Name/><PicUrl/><Source/><Url/><Metadata/></Key1>..</KeyList>
package org.teleal.cling.support.c.a.b;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.XmlSupport;
import org.w3c.dom.Element;

public class c {

    /**
     * KeyN at index N (index 0, key[0], is an empty slot the callers skip: PresetKeyPopup.limitPresets), empty presets up
     * to MaxNumber; an empty KeyN gives an empty preset.
     */
    public static List<b> a(String keyList) throws Exception {
        List<b> keys = new ArrayList<b>();
        Element root = XmlSupport.parse(keyList);
        String max = XmlSupport.text(root, "MaxNumber");
        for (Element key : XmlSupport.children(root)) {
            if (!key.getTagName().matches("Key[0-9]+")) {
                continue;
            }
            b preset = new b();
            preset.a = XmlSupport.text(key, "Name");
            preset.c = XmlSupport.text(key, "PicUrl");
            preset.e = XmlSupport.text(key, "Source");
            preset.f = !XmlSupport.all(key, "Url").isEmpty();
            preset.b = XmlSupport.text(key, "Url");
            preset.d = XmlSupport.text(key, "Metadata");
            int n = Integer.parseInt(key.getTagName().substring(3));
            while (keys.size() <= n) {
                keys.add(new b());
            }
            keys.set(n, preset);
        }
        while (max.matches("[0-9]+") && keys.size() <= Integer.parseInt(max)) {
            keys.add(new b());
        }
        return keys;
    }
}
