// Stand-in: part of the stand-in speaker (a device host program, JDK only): small XML text helpers.
package standin.speaker;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Xml {
    private Xml() {
    }

    /** Escapes text for an element body or an attribute value; line breaks become character references. */
    static String esc(String s) {
        if (s == null) return "";
        StringBuilder b = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': b.append("&amp;"); break;
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '"': b.append("&quot;"); break;
                case '\'': b.append("&apos;"); break;
                case '\n': b.append("&#10;"); break;
                case '\r': b.append("&#13;"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }

    static String unesc(String s) {
        if (s == null || s.indexOf('&') < 0) return s;
        Matcher m = Pattern.compile("&(#x[0-9a-fA-F]+|#[0-9]+|lt|gt|amp|quot|apos);").matcher(s);
        StringBuffer b = new StringBuffer();
        while (m.find()) {
            String e = m.group(1);
            String r;
            if (e.startsWith("#x")) r = String.valueOf((char) Integer.parseInt(e.substring(2), 16));
            else if (e.startsWith("#")) r = String.valueOf((char) Integer.parseInt(e.substring(1)));
            else r = e.equals("lt") ? "<" : e.equals("gt") ? ">" : e.equals("amp") ? "&" : e.equals("quot") ? "\"" : "'";
            m.appendReplacement(b, Matcher.quoteReplacement(r));
        }
        m.appendTail(b);
        return b.toString();
    }

    /** Inner text of the first element with this (local) name, or null; an empty element gives "". */
    static String inner(String xml, String name) {
        if (xml == null) return null;
        Matcher m = Pattern.compile("<(?:\\w+:)?" + name + "(?:\\s[^>]*)?(/)?>", Pattern.DOTALL).matcher(xml);
        if (!m.find()) return null;
        if (m.group(1) != null) return "";
        Matcher e = Pattern.compile("</(?:\\w+:)?" + name + "\\s*>").matcher(xml);
        return e.find(m.end()) ? xml.substring(m.end(), e.start()) : null;
    }

    /** Inner text, unescaped once, of the first element with this name; def when absent. */
    static String text(String xml, String name, String def) {
        String v = inner(xml, name);
        return v == null ? def : unesc(v.trim());
    }

    /** Value of an attribute of the first element with this name, or null. */
    static String attr(String xml, String element, String attr) {
        if (xml == null) return null;
        Matcher m = Pattern.compile("<(?:\\w+:)?" + element + "\\s[^>]*?\\b" + attr + "=\"([^\"]*)\"").matcher(xml);
        return m.find() ? unesc(m.group(1)) : null;
    }

    /** Child elements (name, raw inner text) directly under the given XML fragment, in order. */
    static List<String[]> children(String xml) {
        List<String[]> out = new ArrayList<String[]>();
        if (xml == null) return out;
        Matcher m = Pattern.compile("<([\\w:.-]+)(?:\\s[^>]*)?(/)?>").matcher(xml);
        int from = 0;
        while (m.find(from)) {
            String name = m.group(1);
            if (m.group(2) != null) {
                out.add(new String[] {name, ""});
                from = m.end();
                continue;
            }
            int depth = 1, i = m.end();
            Matcher t = Pattern.compile("<(/)?" + Pattern.quote(name) + "(?:\\s[^>]*)?(/)?>").matcher(xml);
            int end = -1;
            while (t.find(i)) {
                if (t.group(2) != null) { i = t.end(); continue; }
                depth += t.group(1) != null ? -1 : 1;
                i = t.end();
                if (depth == 0) { end = t.start(); break; }
            }
            if (end < 0) break;
            out.add(new String[] {name, xml.substring(m.end(), end)});
            from = i;
        }
        return out;
    }
}
