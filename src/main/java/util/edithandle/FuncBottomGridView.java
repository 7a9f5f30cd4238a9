/*
 * A horizontal RecyclerView that creates its own FunBottomAdapter during construction and forwards
 * the config, the item list and the selection to it.
 */
package util.edithandle;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.ArrayList;

public class FuncBottomGridView extends RecyclerView {
    private FunBottomAdapter adapter;

    /**
     * Only the attribute-set constructor exists, so this view is created from XML layouts.
     */
    public FuncBottomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAdapter();
    }

    private void setupAdapter() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        adapter = new FunBottomAdapter();
        setAdapter(adapter);
    }

    public void setConfig(FuncConfig config) {
        if (adapter != null)
            adapter.setConfig(config);
    }

    /**
     * Neither setConfig nor setDataList redraws the list; setItemSelected redraws the two rows
     * involved.
     */
    public void setDataList(ArrayList items) {
        if (adapter != null)
            adapter.setItems(items);
    }

    public void setItemSelected(int index) {
        if (adapter != null) {
            adapter.setSelectedIndex(index);
        }
    }
}
