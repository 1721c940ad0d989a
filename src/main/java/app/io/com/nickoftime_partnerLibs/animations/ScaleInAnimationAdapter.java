/*
 * Each call is handed to the wrapped adapter, and after either bind overload the private animate
 * step sets the holder's item view's scale. The only state shared between binds is mLastPosition,
 * the highest position animated so far; in first-only mode it decides whether a bind animates or
 * shows the item at full size at once. Recycling cancels any running animation and resets the
 * scale before the wrapped adapter gets the holder, so a reused view never starts part-way through
 * a scale.
 */
package app.io.com.nickoftime_partnerLibs.animations;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.List;

/**
 * Wraps an adapter and hands every call to it (holders, binding, view types, ids, counts and
 * data observers), then scales each bound item from the given size up to full size. With
 * setFirstOnly(true), the default, an item animates only the first time its position is shown.
 */
public class ScaleInAnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    /**
     * Starting scale for both axes; for example, 0.5 grows an item from half size to full size,
     * and 1 gives no visible change.
     */
    private final float mFrom;
    private int mDuration = 300;
    private Interpolator mInterpolator = new LinearInterpolator();
    private boolean isFirstOnly = true;
    /**
     * Starts at -1 so that position 0 animates on its first bind. In first-only mode it can only
     * grow, because it is changed only when a larger position is bound.
     */
    private int mLastPosition = -1;

    @SuppressWarnings("unchecked")
    public ScaleInAnimationAdapter(RecyclerView.Adapter adapter, float from) {
        mAdapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
        mFrom = from;
    }

    public void setFirstOnly(boolean firstOnly) {
        isFirstOnly = firstOnly;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The wrapped adapter binds first, so the scale runs on a view that already shows its
        // data.
        mAdapter.onBindViewHolder(holder, position);
        animate(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        mAdapter.onBindViewHolder(holder, position, payloads);
        animate(holder, position);
    }

    private void animate(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        // Stops any scale left over from the holder's earlier binding, so that both branches start
        // from a view that is not animating.
        view.animate().cancel();
        // Example in first-only mode: once positions 0 to 5 have animated, mLastPosition is 5.
        // Rebinding position 3 while scrolling back takes the else branch, while binding position
        // 6 animates and sets the field to 6.
        if (!isFirstOnly || position > mLastPosition) {
            view.setScaleX(mFrom);
            view.setScaleY(mFrom);
            view.animate().scaleX(1f).scaleY(1f)
                    .setDuration(mDuration)
                    .setInterpolator(mInterpolator)
                    .start();
            mLastPosition = position;
        } else {
            // cancel() leaves the view at whatever scale it had reached, so it is put back to full
            // size here.
            view.setScaleX(1f);
            view.setScaleY(1f);
        }
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return mAdapter.getItemId(position);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // The flag is set on both adapters, so the value this adapter reports agrees with the ids
        // the wrapped adapter returns.
        super.setHasStableIds(hasStableIds);
        mAdapter.setHasStableIds(hasStableIds);
    }

    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        // Observers are added to both adapters, so change notifications that the wrapped adapter
        // raises itself reach the RecyclerView directly.
        super.registerAdapterDataObserver(observer);
        mAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        mAdapter.unregisterAdapterDataObserver(observer);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        holder.itemView.animate().cancel();
        holder.itemView.setScaleX(1f);
        holder.itemView.setScaleY(1f);
        mAdapter.onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        return mAdapter.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        mAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        mAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mAdapter.onDetachedFromRecyclerView(recyclerView);
    }
}
