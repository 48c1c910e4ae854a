/*
 * Builds its view in code with no layout file: a FrameLayout holding one floating action button
 * placed in the bottom end corner with a 16 dp margin on every side. A tap on the button starts
 * FragmentHostActivity2.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** The main screen's new-chat button: it opens the contacts to start a chat with. */
public final class FabFragment extends BaseFragment2 {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(requireContext());
        FloatingActionButton button = new FloatingActionButton(requireContext());
        button.setId(R.id.newChat);
        button.setImageResource(R.drawable.ic_content_create);
        button.setContentDescription(getString(R.string.new_chat));
        button.setOnClickListener(v -> startActivity(new Intent(requireContext(), FragmentHostActivity2.class)));
        // Wrap-content size with BOTTOM | END gravity pins the button to the frame's lower
        // trailing corner, which is the left side in right-to-left layouts.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        // Converting from dp keeps the margin the same physical size at every screen density.
        int margin = DisplayMetricsHelper.dpToPx(16.0F);
        params.setMargins(margin, margin, margin, margin);
        frame.addView(button, params);
        return frame;
    }
}
