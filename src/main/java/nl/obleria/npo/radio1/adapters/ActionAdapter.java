/*
 * Binds a list of actions to RecyclerView rows, each showing a name, a description and a switch.
 * The switch is on when the action has a participation date, and the user flipping it calls the
 * listener's enable or disable with that action. Rows are inflated from view_action_item, and the
 * holder looks up their child views once so binding can reuse them.
 */
package nl.obleria.npo.radio1.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.adapters.interfaces.OnToggleActionInterface;
import nl.obleria.npo.radio1.data.sqlite.models.action.Action;

public class ActionAdapter extends RecyclerView.Adapter<ActionAdapter.ActionAdapterViewHolder>
{
    private Context mContext;
    /**
     * The list is held by reference, and a null list is allowed (getItemCount reports zero).
     */
    private List<Action> mActionList;
    private OnToggleActionInterface mListener;

    public ActionAdapter(Context context, List<Action> actionList, OnToggleActionInterface listener)
    {
        this.mContext = context;
        this.mActionList = actionList;
        this.mListener = listener;
    }

    @Override
    public ActionAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View container = LayoutInflater.from(mContext).inflate(R.layout.view_action_item, parent, false);
        ActionAdapterViewHolder holder = new ActionAdapterViewHolder(container);
        return holder;
    }

    @Override
    public void onBindViewHolder(ActionAdapterViewHolder holder, int position)
    {
        // A null entry skips binding, so a recycled row keeps the content it showed before.
        final Action action = mActionList.get(position);
        if(action != null)
        {
            holder.mActionName.setText(action.name);
            holder.mActionDescription.setText(action.description);

            // Clear listener. Otherwise the listener will be called when setChecked is called.
            holder.mActionSwitch.setOnCheckedChangeListener(null);

            // The switch state comes only from whether participationDate is set; the date's value
            // is not used.
            if (action.participationDate == null)
            {
                holder.mActionSwitch.setChecked(false);
            }
            else
            {
                holder.mActionSwitch.setChecked(true);
            }

            // Set after setChecked so that only later changes reach the listener. The lambda
            // captures this position's action, and each rebind replaces it, so a recycled row
            // reports the item it currently shows.
            holder.mActionSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if(isChecked)
                {
                    mListener.enable(action);
                }
                else
                {
                    mListener.disable(action);
                }
            });

        }
    }

    @Override
    public int getItemCount()
    {
        // A null list yields zero rows instead of throwing.
        if (mActionList != null)
        {
            return mActionList.size();
        }
        return 0;
    }

    /**
     * Holds the row's child views so onBindViewHolder does not repeat the findViewById calls.
     */
    public final class ActionAdapterViewHolder extends RecyclerView.ViewHolder
    {
        TextView mActionName;
        TextView mActionDescription;
        SwitchCompat mActionSwitch;

        public ActionAdapterViewHolder(View itemView)
        {
            super(itemView);

            this.mActionName = (TextView) itemView.findViewById(R.id.action_name);
            this.mActionDescription = (TextView) itemView.findViewById(R.id.action_description);
            this.mActionSwitch = (SwitchCompat) itemView.findViewById(R.id.action_switch);
        }
    }
}
