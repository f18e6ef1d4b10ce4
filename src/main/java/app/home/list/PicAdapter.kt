package app.home.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.base.BaseListAdapter
import app.holder.BaseViewHolder
import app.image.ImageLoader
import app.resources.Images
import app.resources.Ids
import app.resources.Layouts
import com.example.libHome.bean.FileInfoBean

class PicAdapter : BaseListAdapter<FileInfoBean, BaseViewHolder>() {
    override fun bindItem(holder: BaseViewHolder, position: Int, obj: FileInfoBean?) {
        holder.bindPic(position,obj)
    }

    /**
     * A path of "-1" marks the add-picture slot.
     */
    private fun BaseViewHolder.bindPic(position: Int, obj: FileInfoBean?) {
        val btnClean = getView<View>(Ids.btn_clean)
        // The add slot hides the delete button and shows the add image instead of loading a file.
        btnClean.visibility = if (obj?.path == "-1") View.GONE else View.VISIBLE
        if (obj?.path == "-1") {
            val imageView = getView<ImageView>(Ids.iv_pic)
            imageView.setImageResource(Images.pic_addpicture)
        } else {
            ImageLoader.load(getView<ImageView>(Ids.iv_pic),obj?.path)
        }

    }

    override fun createHolder(context: Context, parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(Layouts.home_rv_item_pic, parent)
    }

}
