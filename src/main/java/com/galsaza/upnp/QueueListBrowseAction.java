/*
 * Issues a BrowseQueue action for TotalQueue and builds one page of typed records from the XML
 * answer. The constructor fixes the only input; the success hook parses every PlayList in document
 * order into page.c, choosing the record class from SourceName, and reports the page only if the
 * whole answer parsed.
 */
package com.galsaza.upnp;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.XmlSupport;
import org.teleal.cling.support.c.a.a.d.a_2;
import org.teleal.cling.support.c.a.a.d.e;
import org.w3c.dom.Element;

/**
 * Browses the device's "TotalQueue" and hands one record per PlayList in the answer (queue name,
 * source name, search URL) to the callback; any failure only calls onFailure.
 */
final class QueueListBrowseAction extends ActionCallback
{
    final PlayQueueManager owner;
    final ContentListCallback callback;

    QueueListBrowseAction(PlayQueueManager paramPlayQueueManager, Service paramService, ContentListCallback paramContentListCallback)
    {
        // The action must exist before its input can be set, which is why setInput follows super.
        super(new org.teleal.cling.model.a.d(paramService, "BrowseQueue"));
        this.actionInvocation.setInput("QueueName", "TotalQueue");
        this.owner = paramPlayQueueManager;
        this.callback = paramContentListCallback;
    }

    @Override
    public final void a(org.teleal.cling.model.a.d paramd)
    {
        // Built before the try so records accumulate into it, but it is reported only when no
        // exception interrupts the loop; a partial page is never delivered.
        e page = new e();
        try {
            Object context = paramd.a("QueueContext");
            Element root = XmlSupport.parse(context == null ? "" : context.toString());
            for (Element list : XmlSupport.all(root, "PlayList")) {
                String source = XmlSupport.text(list, "SourceName");
                // Douban and Pandora entries are their own record types, which the screens cast to.
                a_2 record = source.equals("Douban") ? new org.teleal.cling.support.c.a.a.d.b()
                        : source.equals("Pandora") ? new org.teleal.cling.support.c.a.a.d.c() : new a_2();
                record.b = XmlSupport.text(list, "ListName");
                record.c = source;
                record.d = XmlSupport.text(list, "SearchUrl");
                // As the single-queue parsers read them: the Pandora account name (blank while the
                // speaker signs in), the Douban user's description; a Douban channel's group.
                record.e = XmlSupport.text(list, source.equals("Pandora") ? "UserName" : "Description");
                // Group is read only for records of type b, the class chosen for Douban.
                if (record instanceof org.teleal.cling.support.c.a.a.d.b) {
                    ((org.teleal.cling.support.c.a.a.d.b) record).r = XmlSupport.text(list, "Group");
                }
                page.c.add(record);
            }
        } catch (Exception e) {
            if (this.callback != null)
                this.callback.onFailure();
            return;
        }
        // Called outside the try, so an exception thrown by onSuccess is not turned into
        // onFailure.
        if (this.callback != null)
            this.callback.onSuccess(page);
    }

    @Override
    public final void a(org.teleal.cling.model.a.d paramd, org.teleal.cling.model.c.l paraml, String paramString)
    {
        if (this.callback != null)
            this.callback.onFailure();
    }
}
