/*
 * Lists GPUImage filters as thumbnails, each made by running the one overlay bitmap through that
 * item's filter. The list and the bitmap come from the caller and are kept by reference.
 * selectedPosition, starting at 0, decides which item shows its frame. Item clicks go to a static
 * listener together with the clicked adapter position.
 */
package app.scanner.camera.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenviren.cameraapp.R;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Static, so every adapter and holder shares it; building a new adapter replaces the listener
    * for older adapters too.
    */
   public static FilterAdapter.OnItemClickListener listener;
   public Context context;
   public Bitmap overlay;
   public ArrayList<GPUImageFilter> items;
   public int filterIndex;
   /**
    * Setting this redraws nothing on its own; the old and new items must be rebound, e.g. through
    * notifyItemChanged, before the frame moves.
    */
   public int selectedPosition = 0;

   public FilterAdapter(Context context, FilterAdapter.OnItemClickListener listener, ArrayList<GPUImageFilter> items, Bitmap bitmap, int index) {
      this.context = context;
      FilterAdapter.listener = listener;
      this.items = items;
      this.overlay = bitmap;
      this.filterIndex = index;
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new FilterViewHolder(LayoutInflater.from(this.context).inflate(R.layout.sc_2_filter_item, parent, false));
   }

   /**
    * Shows the overlay through the item's filter, and the frame only on the selected item.
    */
   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      FilterViewHolder filterHolder = (FilterViewHolder)holder;
      // A new GPUImage is created and the filter rendered on every bind, on the binding thread, so
      // scrolling back re-renders thumbnails.
      GPUImage gpuImage = new GPUImage(this.context);
      gpuImage.setFilter(this.items.get(position));
      filterHolder.imageView.setImageBitmap(gpuImage.getBitmapWithFilterApplied(this.overlay));
      filterHolder.frameView.setVisibility(position == this.selectedPosition ? View.VISIBLE : View.INVISIBLE);
   }

   public class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      public ImageView frameView;
      public ImageView imageView;

      public FilterViewHolder(View itemView) {
         super(itemView);
         this.frameView = itemView.findViewById(R.id.item_frame);
         this.imageView = itemView.findViewById(R.id.item_image);
         itemView.setOnClickListener(this);
      }

      @Override
      public void onClick(View view) {
         // getAdapterPosition can be RecyclerView.NO_POSITION while an update is pending, and that
         // value is passed on as is.
         listener.onItemClick(view, getAdapterPosition());
      }
   }

   public interface OnItemClickListener {
      void onItemClick(View view, int position);
   }
}
