/*
 * Click listener that hands the tapped item of a MentionListFragment's adapter to the fragment's
 * host, if the host implements ChatCallback2. A Mention's text goes to onFailure and a Tag's name
 * to onSuccess. Other item types and other hosts are ignored.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

final class MentionItemClickListener implements AdapterView.OnItemClickListener {
    private final MentionListFragment owner;

    public MentionItemClickListener(MentionListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Reads the fragment's adapter field at click time, so it uses whichever adapter
        // onPostCreate installed.
        Object item = owner.adapter.getItem(position);
        if (item instanceof Mention) {
            Mention mention = (Mention) item;
            String text = mention.text;
            Object host = owner.getHost();
            if (host instanceof ChatCallback2) {
                ((ChatCallback2) host).onFailure(text);
            }
            // Returning here keeps a Mention from reaching the Tag check.
            return;
        }
        if (item instanceof Tag) {
            Tag tag = (Tag) item;
            String name = tag.name;
            Object host = owner.getHost();
            if (!(host instanceof ChatCallback2)) {
                return;
            }
            ((ChatCallback2) host).onSuccess(name);
        }
    }
}
