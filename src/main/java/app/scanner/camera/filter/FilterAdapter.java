package app.scanner.camera.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenviren.cameraapp.R;

import f.a.a.a.a.g.e_2;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.e_2<RecyclerView.z> {
   /**
    * This is static, so the most recently constructed adapter sets the listener for every holder,
    * including holders of earlier adapters.
    */
   public static FilterAdapter.OnItemClickListener listener;
   public Context context;
   public Bitmap overlay;
   public ArrayList<e_2> items;
   public int filterIndex;
   public int selectedPosition = 0;

   public FilterAdapter(Context context, FilterAdapter.OnItemClickListener listener, ArrayList<e_2> items, Bitmap bitmap, int index) {
      this.context = context;
      LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
      FilterAdapter.listener = listener;
      this.items = items;
      this.overlay = bitmap;
      this.filterIndex = index;
   }

   @Override
   public int a() {
      return this.items.size();
   }

   public class FilterViewHolder extends RecyclerView.z implements View.OnClickListener {
      public ImageView frameView;
      public ImageView imageView;

      public FilterViewHolder(View itemView) {
         super(itemView);
         this.frameView = (ImageView)itemView.findViewById(R.id.item_frame);
         this.imageView = (ImageView)itemView.findViewById(R.id.item_image);
         // Clicks anywhere on the item view, not only on the image, reach the listener.
         itemView.setOnClickListener(this);
      }

      @Override
      public void onClick(View view) {
         listener.onItemClick(view, c());
      }
   }

   public interface OnItemClickListener {
      void onItemClick(View view, int position);
   }
}
