/*
 * Shows a picture grid where an item whose path is "-1" is the add-picture slot, drawn with a
 * fixed drawable and no clean button, while every other item loads its path through ImageLoader
 * with the clean button shown.
 */
package app.home.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import android.widget.ImageView
import app.image.ImageLoader
import com.galvizo.tv.R
import app.resources.Ids
import app.resources.Layouts
import com.example.libHome.bean.FileInfoBean

class PicAdapter : BaseQuickAdapter<FileInfoBean, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, obj: FileInfoBean?) {
        holder.bindPic(position,obj)
    }

    private fun QuickViewHolder.bindPic(position: Int, obj: FileInfoBean?) {
        val btnClean = getView<View>(Ids.btn_clean)
        // A null item does not match "-1", so it shows the clean button and goes to ImageLoader
        // with a null path.
        btnClean.visibility = if (obj?.path == "-1") View.GONE else View.VISIBLE
        if (obj?.path == "-1") {
            val imageView = getView<ImageView>(Ids.iv_pic)
            imageView.setImageResource(R.drawable.pic_addpicture)
        } else {
            ImageLoader.load(getView<ImageView>(Ids.iv_pic),obj?.path)
        }

    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(Layouts.home_rv_item_pic, parent)
    }

}
