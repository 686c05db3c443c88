package pack.ala.ala_connect;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.item.TitleValueItem;

/** Taps on list rows and texts as a user does, for the report, profile and settings tests. */
final class Taps {
    private Taps() {
    }

    /** Scrolls the row into view and taps it. */
    static void row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppHarness.idle(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("row " + position + " not shown");
        holder.itemView.performClick();
        AppHarness.idle(100);
    }

    /** Index of the TitleValueItem row with that title. */
    static int titled(List<Object> items, String title) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof TitleValueItem && title.equals(((TitleValueItem) items.get(i)).title)) return i;
        }
        throw new AssertionError("no row " + title);
    }

    /** Taps the first shown view under root whose text is text. */
    static void text(View root, String text) {
        AppHarness.idle(100);
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view with text " + text);
        v.performClick();
        AppHarness.idle(100);
    }

    static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The first view of that type under root. */
    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = first(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The next started intent for that screen, passing over others the app started meanwhile. */
    static Intent started(Class<?> screen) {
        for (Intent i = AppHarness.nextStarted(); i != null; i = AppHarness.nextStarted()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return i;
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    /** How many served requests carry this API code ("2107 ..." entries of the stand-in's log). */
    static int calls(int apiCode) {
        int n = 0;
        for (String c : AppHarness.cloud().calls()) if (c.startsWith(apiCode + " ")) n++;
        return n;
    }
}
