/*
 * Shows a list of photos as horizontally swiped pages of grids, five photos per page, with a row
 * of dot indicators that tracks the selected page. The list constructor first runs initViews to
 * inflate the container and find the ViewPager and dot row. It then runs setupDots to compute the
 * page count and build the dots, and initPages, which needs that count to build one grid per page,
 * so this order must be kept. Tapping a photo turns its page and cell into an index into the whole
 * list and opens ImagePagerActivity with the URLs of the photos.
 */
package com.jaldalia.leplus.ui.customview;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.adapters.PhotoAdapter;
import com.jaldalia.leplus.adapters.SimpleViewPagerAdapter;
import com.jaldalia.leplus.model.Photo;
import com.jaldalia.leplus.ui.activity.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

public class GridViewGalleryPhotoWall extends  LinearLayout{
    public static final String TAG = "GridViewGallery";
    
    /*ViewPager的集合*/
    private List<View>    pageViews;
    /*照片集合*/
    List<Photo> photos;
    private Context context;
    private ViewPager viewPager;
    private ImageView[] dots;
    private LinearLayout dotLayout;
    
    /*一页存放的个数，一行存放的个数也是同样*/
    private int columns = 5;
    /*总共的页码*/
    private int    pageCount ;
    /*当前的页码*/
    private int    currentDot ;
    



    /**
     * Used when inflated from XML: only the container is built, photos stay null and no pages or
     * dots are set up.
     */
    public GridViewGalleryPhotoWall(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        photos = null;
        initViews();
    }

    public GridViewGalleryPhotoWall(Context context, List<?> objects)
    {
        super(context);
        this.context = context;
        photos = (List<Photo>)objects;
        initViews();
        setupDots();
        initPages();
    }
    public int measureHeight(View v)
    {
         v.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         return v.getMeasuredHeight();
    }
    
    public int measureWidth(View v)
    {
         v.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         return v.getMeasuredWidth();
    }


    /**
     * 构建分页导航小圆点
     */
    private void setupDots() {
    	columns = 5;
        // Rounds up: 12 photos give 12 / 5 = 2 plus 1 for the remainder, so 3 pages; 10 photos
        // give exactly 2; an empty list gives 0 and no dots are added.
        pageCount = photos.size() / columns
                + (photos.size() % columns == 0 ? 0 : 1);
        if (pageCount > 0) {
        	/*移除所有的小圆点图标*/
        	dotLayout.removeAllViews();
        	/*如果页码为1，不用显示小圆点导航了*/
        	if(1 == pageCount){
        		dotLayout.setVisibility(View.GONE);
        	}
        	else if(1 < pageCount) {
        		/*否则显示出来*/
        		dotLayout.setVisibility(View.VISIBLE);
        		/*添加小圆点的图标到页码导航条*/
	            ImageView dot ;
	            LinearLayout.LayoutParams lp;
	            for (int i = 0; i < pageCount; i++) {
	            	dot = new ImageView(context);
	            	lp = new LayoutParams(15,15);
	            	lp.setMargins(3, 0, 3, 0);
	            	dot.setBackgroundResource(R.drawable.page_indicator);
	            	dotLayout.addView(dot, lp);
	            }
        	}
        }

        // With one page, dots stays unset and no page listener is attached, so setCurDot is never
        // reached; with zero pages the array is empty.
        if (pageCount != 1) {
        	/*设置小圆点数组*/
            dots = new ImageView[pageCount];
            /*初始化每个索引项*/
            for (int i = 0; i < pageCount; i++) {
                // Dots are read back from dotLayout in the order they were added above, so index i
                // matches page i.
                dots[i] = (ImageView) dotLayout.getChildAt(i);
            }
            if (photos.size() > 0) {
                /*第一页为被选中*/
                currentDot = 0;
                dots[currentDot]
                        .setBackgroundResource(R.drawable.page_indicator_focused);
            }
            viewPager.setOnPageChangeListener(new DotPageChangeListener());
        }

    }
    /** 设置当前的小圆点 */
    final void setCurDot(int positon) {
        // Ignores out-of-range pages and the page already marked, so the dots are only redrawn on
        // a real change.
        if (positon < 0 || positon > pageCount - 1 || currentDot == positon) {
            return;
        }
        // Resets every dot and then focuses the chosen one, so exactly one dot shows the focused
        // drawable.
        for (int i = 0; i < dots.length; i++) {
            dots[i].setBackgroundResource(R.drawable.page_indicator);
        }
        dots[positon].setBackgroundResource(R.drawable.page_indicator_focused);
        currentDot = positon;
    }
    
    /**为每一页创建GridView并设置到viewPager*/
    private void initPages() {
    	
        // One view per page index; pageCount must already be set by setupDots, otherwise the list
        // stays empty.
        pageViews = new ArrayList<View>();
        for (int index = 0; index < pageCount; index++) {
            pageViews.add(createPageView(index));
        }
        viewPager.setAdapter(new SimpleViewPagerAdapter(pageViews));
    }

    /** 创建GridView */
    private View createPageView(int pageIndex) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pageview =  inflater.inflate(R.layout.grid_photo_wall_layout, null);
        GridView grid = (GridView) pageview.findViewById(R.id.gv_photo);
        grid.setNumColumns(5);
        // Each page's adapter gets the full photo list plus its page index and the per-page count.
        PhotoAdapter adapter = new PhotoAdapter(context, photos, pageIndex, columns);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new PhotoItemClickListener());
        return grid;
    }


    /** 初始化ViewPager */
    private void initViews() {
    	
        View pageview =  LayoutInflater.from(context).inflate(R.layout.photo_wall_container, null);
        viewPager = (ViewPager) pageview.findViewById(R.id.photo_wall_viewpager);
        dotLayout = (LinearLayout) pageview.findViewById(R.id.top_layout);
        addView(pageview);
    }
    
    
    
    private class DotPageChangeListener implements ViewPager.OnPageChangeListener {
        /** 当滚动状态改变时调用 */
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        /**
         * 当前页面被滑动时调用
         * 
         * @param position
         *            表示当前的页卡数
         * @param positionOffset
         *            表示由当前页卡滑动的百分比
         * @param positionOffsetPixels
         *            表示由于当前页面滑动的像素位置
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /** 当新的页面被选中时调用 */
        @Override
        public void onPageSelected(int position) {
            /* 设置底部小点选中状态 */
            setCurDot(position);
        }
    }

    private class PhotoItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Maps the cell to its place in the full list: tapping cell 3 on page 2 gives 2 * 5 +
			// 3 = 13.
			openImagePager(viewPager.getCurrentItem() * columns + position, photos);	
		}
    	
    }
    /**
     * 打开大图浏览页面
     */
    protected void openImagePager(int position, List<Photo> photos) {
    	
    	// URLs of all photos are sent, not just the current page, so the index from the click
    	// selects the tapped photo among them.
    	ArrayList<String> urls = new ArrayList<String>();
    	for(int i=0; i<photos.size(); i++)
    	{
    		urls.add(photos.get(i).getPhotoUrl());
    	}

        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }
}
