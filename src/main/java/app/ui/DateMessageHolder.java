package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** A location bubble: a map picture and the time; a tap opens the place in a map app. */
final class DateMessageHolder extends ChatMessageHolder {
    private final ImageView mapView;
    private final TextView timeView;
    private MarkupNodeC location;

    DateMessageHolder(ChatAdapter adapter, View itemView) {
        super(adapter, itemView, false);
        mapView = (ImageView) itemView.findViewById(R.id.image);
        mapView.setImageResource(R.drawable.location_map);
        timeView = (TextView) itemView.findViewById(R.id.time);
        mapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMap(view);
            }
        });
    }

    @Override
    protected void onBindMessage(ChatItem item, long peerReadServerTime, long peerReceivedServerTime, boolean idChanged, ContentModels.Content content) {
        location = (MarkupNodeC) item.content;
        timeView.setText(TimeFormatter2.format(item.timestamp));
    }

    final void openMap(View view) {
        if (location != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + location.latitude + "," + location.longitude
                    + "?q=" + location.latitude + "," + location.longitude));
            if (intent.resolveActivity(view.getContext().getPackageManager()) != null) {
                view.getContext().startActivity(intent);
            }
        }
    }
}
