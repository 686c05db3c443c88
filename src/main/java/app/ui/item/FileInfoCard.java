/*
 * Binds a FileInfo to a list row that shows up to four labelled lines: creation date, sync date,
 * edit date and format version. FileInfoCard only holds the FileInfo. FileInfoBinder reads it back
 * through the static getter in convert. For each field it either writes "label: value" into its
 * TextView and shows it, or hides that view when the field is empty.
 */
package app.ui.item;

import pack.ala.ala_connect.R;
import android.content.Context;
import android.text.TextUtils;

import app.util.TimeFormat;

import com.caltedex.alalib.bean.file.FileInfo;
import com.caltedex.alaui.item.AlaItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import androidx.annotation.NonNull;

public class FileInfoCard extends ListItem {
    /**
     * Read by the binder through getFileInfo; a null here makes convert leave the row untouched.
     */
    public FileInfo fileInfo;

    public FileInfoCard(FileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }

    public static FileInfo getFileInfo(FileInfoCard item) {
        return item.fileInfo;
    }

    public static class FileInfoBinder extends AlaItemBinder<FileInfoCard> {

        @Override
        public int getLayoutId() {
            return R.layout.item_file_info;
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, FileInfoCard item) {
            FileInfo fi = FileInfoCard.getFileInfo(item);

            // Returning here skips all four rows, so their text and visibility stay as the
            // recycled holder last had them.
            if (fi == null) return;

            Context context = holder.itemView.getContext();

            // Each date row follows the same pattern: the label plus ": ", then the relative form
            // from TimeFormat, or the raw string if formatting throws any exception, so a date
            // that cannot be formatted still shows instead of hiding the row.
            if (!TextUtils.isEmpty(fi.getCreationDate())) {
                String createDate = context.getString(R.string.universal_vocabulary_creationDate) + ": ";
                try {
                    createDate = createDate + TimeFormat.formatRelativeDate(fi.getCreationDate());
                } catch (Exception e) {
                    createDate = createDate + fi.getCreationDate();
                }

                holder.setText(R.id.tv_create_date, createDate);
                // Visibility is set in both branches because holders are reused; a row hidden for
                // one item has to be shown again for the next.
                holder.setGone(R.id.tv_create_date, false);
            } else {
                holder.setGone(R.id.tv_create_date, true);
            }

            if (!TextUtils.isEmpty(fi.getSyncDate())) {
                String syncDate = context.getString(R.string.universal_activityData_syncDate) + ": ";
                try {
                    syncDate = syncDate + TimeFormat.formatRelativeDate(fi.getSyncDate());
                } catch (Exception e) {
                    syncDate = syncDate + fi.getSyncDate();
                }

                holder.setText(R.id.tv_sync_date, syncDate);
                holder.setGone(R.id.tv_sync_date, false);
            } else {
                holder.setGone(R.id.tv_sync_date, true);
            }

            if (!TextUtils.isEmpty(fi.getEditDate())) {
                String modifyDate = context.getString(R.string.universal_vocabulary_editDate) + ": ";
                try {
                    modifyDate = modifyDate + TimeFormat.formatRelativeDate(fi.getEditDate());
                } catch (Exception e) {
                    modifyDate = modifyDate + fi.getEditDate();
                }

                holder.setText(R.id.tv_edit_date, modifyDate);
                holder.setGone(R.id.tv_edit_date, false);
            } else {
                holder.setGone(R.id.tv_edit_date, true);
            }

            // The version name is appended as it is, with no formatting step, so no exception
            // handling is needed here.
            if (!TextUtils.isEmpty(fi.getAlaFormatVersionName())) {
                String version = context.getString(R.string.universal_vocabulary_exchangeVersion) + ": ";
                version = version + fi.getAlaFormatVersionName();

                holder.setText(R.id.tv_version, version);
                holder.setGone(R.id.tv_version, false);
            } else {
                holder.setGone(R.id.tv_version, true);
            }
        }
    }
}
