/*
 * Builds a popup action menu in a Dialog, listing add favourite, Facebook sharing and voice
 * control entries in a vertical RecyclerView. The dialog opens at the top end with a transparent
 * background. Item clicks go to the listener given to the constructor, and a tap on the list's
 * parent view closes the menu. listItems backs the adapter: setTypeVOD appends a follow or
 * unfollow entry, and changeListMenu replaces the whole list. isAddFavorite inspects the first
 * entry's icon to tell which favourite action is currently shown.
 */
package com.fenvibex.phone.main.view.main;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvibex.appcore.models.main.MenuItemModel;
import com.fenvibex.appcore.reyclerview.OnRecyclerItemClickListener;
import com.fenvibex.phone.R;
import com.fenvibex.phone.main.view.adapter.main.MenuItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class DialogShowMore {
    private Dialog dialog;
    private Context context;
    private List<MenuItemModel> listItems;
    private MenuItemAdapter menuItemAdapter;

    public DialogShowMore(Context context, OnRecyclerItemClickListener.OnItemClickListener onItemClickListener) {
        this.context = context;
        // init runs here, so the dialog, list and adapter exist before show, setTypeVOD or
        // changeListMenu can be called.
        init(context, onItemClickListener);
    }

    public void init(Context context, OnRecyclerItemClickListener.OnItemClickListener onItemClickListener) {
        listItems = new ArrayList<>();
        // The add-favourite entry must stay at index 0, because isAddFavorite only checks the
        // first item's icon.
        listItems.add(new MenuItemModel(R.drawable.ic_addfavorite, context.getResources().getString(R.string.add_favorite)));
        listItems.add(new MenuItemModel(R.drawable.ic_share, context.getResources().getString(R.string.sharing_facebook)));
        listItems.add(new MenuItemModel(R.drawable.ic_voicecontrol, context.getResources().getString(R.string.voice)));
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.menu_show_more_view);
        menuItemAdapter = new MenuItemAdapter(listItems);
        RecyclerView rvMenu = dialog.findViewById(R.id.rvMenu);
        rvMenu.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvMenu.setAdapter(menuItemAdapter);
        ((View) rvMenu.getParent()).setOnClickListener(new View.OnClickListener() {
            // This listener is on the recycler's parent view, so taps in the dialog outside the
            // list rows close it; taps on rows go to the item listener instead.
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        menuItemAdapter.setOnItemClickListener(onItemClickListener);


    }


    public void show() {
        if (dialog == null) return;
        // show works as a toggle: calling it while the dialog is visible closes it instead.
        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            dialog.show();
            // The window background and gravity are set after show on every opening, which places
            // the menu at the top end of the screen.
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            dialog.getWindow().setGravity(Gravity.TOP | Gravity.END);
            menuItemAdapter.notifyDataSetChanged();
        }
    }

    public void setTypeVOD(int typeVOD) {
        // Each call appends one more entry, so two calls add two entries: 0 adds unfollow, 1 adds
        // follow, and any other value changes nothing.
        switch (typeVOD) {
            case 0:
                listItems.add(new MenuItemModel(R.drawable.ic_unfollow, context.getString(R.string.unfollow)));
                if (menuItemAdapter != null)
                    menuItemAdapter.notifyDataSetChanged();
                break;
            case 1:
                listItems.add(new MenuItemModel(R.drawable.ic_follow, context.getString(R.string.follow)));
                if (menuItemAdapter != null)
                    menuItemAdapter.notifyDataSetChanged();
                break;
        }
    }

    public void dismiss() {
        if (dialog == null) return;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    public void changeListMenu(List<MenuItemModel> listItems) {
        // The given items are copied into the existing list, which keeps the adapter's reference;
        // later changes to the argument list do not reach the menu.
        if (this.listItems == null) this.listItems = new ArrayList<>();
        Log.d("DialogShowMore", "changeListMenu: ");
        this.listItems.clear();
        this.listItems.addAll(listItems);
        if (menuItemAdapter != null)
            menuItemAdapter.notifyDataSetChanged();
    }


    public boolean isAddFavorite() {
        // A null or empty list returns true. Otherwise the result is true only when item 0 has the
        // add-favourite icon; for example, a list whose first entry is a remove-favourite item
        // returns false.
        if (listItems != null && listItems.size() > 0) {
            if (listItems.get(0).getResource() == R.drawable.ic_addfavorite)
                return true;
            else return false;
        }

        return true;
    }
}
