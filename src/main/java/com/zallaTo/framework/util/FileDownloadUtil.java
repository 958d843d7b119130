/*
 * Saves uploaded content to disk, makes JPEG thumbnails in an "sm" subfolder, deletes saved files
 * with their thumbnails, checks file extensions, builds unique saved names and formats sizes.
 * Single-file saves in realPath first use isInsideDir to reject a name whose canonical path falls
 * outside realPath, then create realPath if missing, and report success as 1 or an array and
 * failure as 0 or null after printing the exception. The list variants walk DataForm or
 * FileUploadBean entries and add up the single-file results. Names from getSavedFileName are the
 * ones later passed to the save and delete methods.
 */
package com.zallaTo.framework.util;

import com.zallaTo.framework.form.DataForm;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.renderable.ParameterBlock;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;

import org.apache.commons.fileupload.FileItem;

import rbs.Defines;

public class FileDownloadUtil {


	/**
	 * Returns 1 when the item was written, 0 otherwise.
	 */
	public static int getSavedFileItem(String realPath, String savedFileName, FileItem fileItem) {
		if(fileItem==null || StringUtil.isNull(savedFileName))
			return 0;
		try {
			// Checked before mkdirs so a rejected name creates no directories.
			if(!isInsideDir(realPath, new File(realPath, savedFileName)))
				return 0;
			File dir = new File(realPath); 
			if(dir.isDirectory()==false&&dir.exists()==false)
				dir.mkdirs();

			File file = new File(realPath, savedFileName);

			fileItem.write(file);
		} catch (Exception e) {
			System.out.println(e);
			return 0;
		} finally{
			// The finally block runs after every exit from the try, including the rejected-path
			// return, so the item's temporary storage is released whether or not the write
			// succeeded; empty items are left alone.
			if(fileItem.getSize()>0) fileItem.delete();
		}
		return 1;
	}

	/**
	 * Returns {width, height} of the original when image > 0, {0, 0} for non-images, and null on
	 * any failure, including a failed thumbnail.
	 */
	public static int[] getSavedFileItem(String realPath, String savedFileName, FileItem fileItem, int image, int swidth, int sheight) {
		if(fileItem==null || StringUtil.isNull(savedFileName))
			return null;

		int[] imgInfo = null;
		try {
			if(!isInsideDir(realPath, new File(realPath, savedFileName)))
				return null;
			File dir = new File(realPath); 
			if(dir.isDirectory()==false&&dir.exists()==false)
				dir.mkdirs();

			File file = new File(realPath, savedFileName);

			fileItem.write(file);
			
			if(image>0){
				imgInfo = createImage(realPath, savedFileName, file, image, swidth, sheight);
			}else{
				imgInfo = new int[2];
			}
		} catch (Exception e) {
			System.out.println(e);
			return null;
		} finally{
			if(fileItem.getSize()>0) fileItem.delete();
		}
		return imgInfo;
	}

	/**
	 * Returns 1 when the lowercased name ends with any entry of
	 * Defines.DEFAULT_PHOTO_FILE_FILTERING, else 0; an entry with upper-case letters can never
	 * match.
	 */
	public static int isImage(String savedFileName) {
		int image = 0;
		String[] extStr = Defines.DEFAULT_PHOTO_FILE_FILTERING;
		String extString = savedFileName.toLowerCase();
		for(int j=0;j<extStr.length;j++) {
			if(extString.endsWith(extStr[j])) {
				image = 1;
				break;
			}
		}
		return image;
	}

	/**
	 * Loads the saved file through JAI "fileload", draws a scaled copy and writes it as JPEG to
	 * realPath/sm/ under the same name; a width or height of 0 or less falls back to 131 or 90.
	 */
	public static int[] createImage(String realPath, String savedFileName, File file, int image, int swidth, int sheight) {
		int[] imgInfo = null;
		if(image<=0) return imgInfo;
		
		int orgWidth = 0, orgHeight = 0;
		int varSWidth = 131;
		int varSHeight = 90;
		
		if(swidth>0) varSWidth = swidth;
		if(sheight>0) varSHeight = sheight;

		ParameterBlock pb = new ParameterBlock();
		pb.add(realPath + "/" + savedFileName);

		RenderedOp rOp = JAI.create("fileload", pb);
		
		orgWidth = rOp.getWidth();
		orgHeight = rOp.getHeight();

		// If the original is smaller than the target in either dimension the thumbnail keeps the
		// original size, so images are never enlarged: 100x200 against 131x90 stays 100x200.
		// Otherwise it is stretched to exactly the target without keeping the aspect ratio, so
		// 800x600 becomes 131x90.
		if(orgWidth<varSWidth || orgHeight<varSHeight){
			varSWidth = orgWidth;
			varSHeight = orgHeight;
		}

		BufferedImage bi = rOp.getAsBufferedImage();
		// TYPE_INT_RGB has no alpha channel, matching the JPEG output.
		BufferedImage thumb = new BufferedImage(varSWidth, varSHeight, BufferedImage.TYPE_INT_RGB);

		Graphics2D g = thumb.createGraphics();
		g.drawImage(bi, 0, 0, varSWidth, varSHeight, null);

		File dir = new File(realPath + "/sm/"); 
		if (dir.isDirectory()==false&&dir.exists()==false)
			dir.mkdirs();
		file = new File(realPath + "/sm/"+savedFileName);
		try {
			if(!isInsideDir(realPath + "/sm/", file))
				return null;
			ImageIO.write(thumb, "jpg", file);
		} catch (IOException e) {
			System.out.println("- thumb image create fail : "+e);
			return null;
		}

		// The array carries the original dimensions, not the thumbnail's.
		imgInfo = new int[2];
		imgInfo[0] = orgWidth;
		imgInfo[1] = orgHeight;

		return imgInfo;
	}

	/**
	 * Each DataForm must hold "file_name" and "file_item"; the result counts the files saved.
	 */
	public static int getSaveFilesFileItem(String realPath, List infoList) {
		int count = 0;
		DataForm dataForm = null;
		for (int i = 0; i < infoList.size(); i++) {
			dataForm = (DataForm)infoList.get(i);
			count += getSavedFileItem(realPath, dataForm.getString("file_name"), (FileItem)dataForm.getObject("file_item"));
		}
		return count;
	}

	/**
	 * Adds one array per entry: images get {width, height} or null, other entries a three-element
	 * zero array whatever the save result, so readers must allow all three shapes.
	 */
	public static List getSaveFilesFileItemImageInfo(String realPath, List infoList) {
		List imageInfo = new ArrayList();
		DataForm dataForm = null;
		for (int i = 0; i < infoList.size(); i++) {
			dataForm = (DataForm)infoList.get(i);
			if(dataForm.getInt("is_image")>0){
				imageInfo.add(getSavedFileItem(realPath, dataForm.getString("file_name"), (FileItem)dataForm.getObject("file_item"), dataForm.getInt("is_image"), dataForm.getInt("simg_width"), dataForm.getInt("simg_height")));
			}else{
				getSavedFileItem(realPath, dataForm.getString("file_name"), (FileItem)dataForm.getObject("file_item"));

				int[] imgInfo = new int[3];
				imageInfo.add(imgInfo);
			}
		}
		return imageInfo;
	}

	/**
	 * Returns {isImage, width, height}, using the same extension test as isImage; width and height
	 * stay 0 for non-images.
	 */
	public static int[] getImageSize(String realPath, String savedFileName) {
		int image = 0;
    	String[] extStr = Defines.DEFAULT_PHOTO_FILE_FILTERING;
		String extString = savedFileName.toLowerCase();
		for(int j=0;j<extStr.length;j++) {
			if(extString.endsWith(extStr[j])) {
				image = 1;
				break;
			}
		}

		int width=0, height=0;
		if(image>0) {
			ParameterBlock pb = new ParameterBlock();
			pb.add(realPath + "/" + savedFileName);

			RenderedOp rOp = JAI.create("fileload", pb);
			
			width = rOp.getWidth();
			height = rOp.getHeight();
		}
		int[] imageSize = {image, width, height};
		return imageSize;
	}

	/**
	 * savedFileName is used as the whole path and no directory is created. Copies in 1024-byte
	 * chunks; once the output file is open, both streams are closed in finally, so the caller's
	 * stream is consumed and closed whether or not the copy succeeds.
	 */
	public static int getSaveFile(String savedFileName, InputStream in) {
		if(in==null || StringUtil.isNull(savedFileName))
			return 0;
		try {
			File file = new File(savedFileName);
			OutputStream os = new BufferedOutputStream(new FileOutputStream(file));
			try {
				byte[] buffer = new byte[1024];
				int i;
				while ((i = in.read(buffer, 0, 1024)) != -1){
					os.write(buffer, 0, i);
				}
			} finally {
				os.close();
				in.close();
			}
		} catch (Exception e) {
			System.out.println(e);
			return 0;
		}
		return 1;
	}

	public static int getSaveFile(String realPath, String savedFileName, InputStream in) {
		if(in==null || StringUtil.isNull(savedFileName))
			return 0;
		try {
			File dir = new File(realPath); 
			if(dir.isDirectory()==false&&dir.exists()==false)
				dir.mkdirs();

			File file = new File(realPath, savedFileName);
			// A rejected name still closes the caller's stream before returning 0.
			if(!isInsideDir(realPath, file)) {
				in.close();
				return 0;
			}
			OutputStream os = new BufferedOutputStream(new FileOutputStream(file));
			try {
				byte[] buffer = new byte[1024];
				int i;
				while ((i = in.read(buffer, 0, 1024)) != -1){
					os.write(buffer, 0, i);
				}
			} finally {
				os.close();
				in.close();
			}
		} catch (Exception e) {
			System.out.println(e);
			return 0;
		}
		return 1;
	}

	/**
	 * in must have at least as many entries as savedFileName; each pair is saved independently and
	 * the result counts successes.
	 */
	public static int getSaveFiles(String[] savedFileName, InputStream[] in) {
		int count = 0;
		for (int i = 0; i < savedFileName.length; i++) {
			count += getSaveFile(savedFileName[i], in[i]);
		}
		return count;
	}

	/**
	 * Entries must be FileUploadBean objects with directory, saved name and input stream set, as
	 * the three-argument InputStream constructor does.
	 */
	public static int getSaveFiles(List infoList) {
		int count = 0;
		for (int i = 0; i < infoList.size(); i++) {
			FileUploadBean fileInfo = (FileUploadBean)infoList.get(i);
			count += getSaveFile(fileInfo.getRealPathName(), fileInfo.getSavedFileName(), fileInfo.getInputStream());
		}
		return count;
	}

	public static int getSaveFiles(String realPath, String[] savedFileName, InputStream[] in) {
		int count = 0;
		for (int i = 0; i < savedFileName.length; i++) {
			count += getSaveFile(realPath, savedFileName[i], in[i]);
		}
		return count;
	}

	/**
	 * Returns the generated saved name, or null when the name could not be made or the file could
	 * not be written.
	 */
	public static String getSaveFile(InputStream in, String fileName, String realPath, int index) {
		if(in==null || StringUtil.isNull(fileName))
			return null;

		String savedFile =null;
		try {
			savedFile = getSavedFileName(fileName, index);
			if(getSaveFile(realPath, savedFile, in)==0)
				savedFile = null;
		} catch (Exception e) {
			savedFile = null;
			System.out.println(e);
		}
		return savedFile;
	}

	/**
	 * An entry whose file is not saved is left null. If an entry throws, savedFile becomes null,
	 * and the next loop pass then throws NullPointerException.
	 */
	public static String[] getSaveFile(InputStream[] in, String[] fileName, String realPath) {
		if(in==null || fileName==null)
			return null;

		String[] savedFile = new String[fileName.length];

		int len = fileName.length;
		for (int i = 0; i < len; i++) {
			if(in[i]==null || StringUtil.isNull(fileName[i]))
				continue;

			try {
				// The loop index goes into the name, so files saved in one call differ even before
				// the UUID.
				savedFile[i] = getSavedFileName(fileName[i], i);
				if(getSaveFile(realPath, savedFile[i], in[i])==0)
					savedFile[i] = null;
			} catch (Exception e) {
				savedFile = null;
				System.out.println(e);
			}
		}

		return savedFile;
	}

	/**
	 * The result is only whether the main file was deleted; a thumbnail of the same name under sm
	 * is removed if present but does not affect it.
	 */
	public static boolean isDelete(String realPath, String fileName) {
		boolean isDelete = false;
        File file = new File(realPath, fileName);
        // A name resolving outside realPath deletes neither the file nor its thumbnail.
        if(!isInsideDir(realPath, file)){
            return false;
        }
        if(file.exists() && file.isFile()){
            isDelete = file.delete();
        }

        File smFile = new File(realPath + "/sm/" + fileName);
        if(isInsideDir(realPath + "/sm/", smFile) && smFile.exists() && smFile.isFile()){
        	smFile.delete();
        }
        return isDelete;
	}

	/**
	 * Counts the FileUploadBean files actually deleted; thumbnails are not touched here.
	 */
	public static int isDelete(List infoList) {
		int count = 0;
		int infoLen = infoList.size();
		for (int i = 0; i < infoLen; i++) {
			FileUploadBean fileInfo = (FileUploadBean)infoList.get(i);
			File file = new File(fileInfo.getRealPathName(), fileInfo.getSavedFileName());
			if(isInsideDir(fileInfo.getRealPathName(), file) && file.exists() && file.isFile() && file.delete()){
				count ++;
			}
		}
		return count;
	}

	/**
	 * Goes through isDelete(realPath, name), so thumbnails are removed as well, but only main-file
	 * deletions are counted.
	 */
	public static int isDelete(String realPath, List infoList) {
		int count = 0;
		DataForm dataForm = null;
		int infoLen = infoList.size();
		for (int i = 0; i < infoLen; i++) {
			dataForm = (DataForm)infoList.get(i);
			if(isDelete(realPath, dataForm.getString("file_name"))){
				count ++;
			}
		}
		return count;
	}

	/**
	 * isUable 1 makes extStr an allow list, any other value a deny list. With {".jpg"} and isUable
	 * 1, "a.JPG" gives true and "a.exe" false; with isUable 0 both flip. A null list allows every
	 * non-empty name.
	 */
	public static boolean isUploadable(String originFile, String[] extStr, int isUable) {
		if(StringUtil.isNull(originFile)) return false;
		if(extStr==null) return true;

		boolean bValue = (isUable==1) ? true : false;
		String extString = originFile.toLowerCase();
		for(int i=0;i<extStr.length;i++) {
			if(extString.endsWith(extStr[i])) {
				return bValue;
			}
		}
		return !bValue;
	}

	/**
	 * Each element is a String[] group, and a group starting with "!" is a deny list. Groups are
	 * tried in order and the first matching extension decides; with no match the result is the
	 * opposite of the last group's kind. Example: [{"!", ".exe"}] gives true for "a.txt" and false
	 * for "a.exe"; an empty list gives false.
	 */
	public static boolean isUploadable(String originFile, List extStr) {
		if(StringUtil.isNull(originFile)) return false;
		if(extStr==null) return true;

		boolean bValue = true;
		String extString = originFile.toLowerCase();
		String[] extStr2 = null;
		int startJ = 0;
		for(int i=0;i<extStr.size();i++) {
			extStr2 = (String[])extStr.get(i);
			if(extStr2[0].equals("!")) {
				bValue = false;
				startJ = 1;
			}else{
				bValue = true;
				startJ = 0;
			}
			for(int j=startJ;j<extStr2.length;j++) {
				if(extString.endsWith(extStr2[j])) {
					return bValue;
				}
			}
		}
		return !bValue;
	}

	
	/**
	 * The name is made of the timestamp to the second, then the index, a random UUID so that
	 * uploads in the same second do not overwrite each other, then the original extension, e.g.
	 * "20240101120000" + 3 + "_" + uuid + ".jpg". A name with no "." makes substring throw, so
	 * null is returned.
	 */
	public static String getSavedFileName(String originFileName, int index) {
		if(StringUtil.isNull(originFileName)) return null;

		String savedFile =null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			// lastIndexOf keeps only the final extension in its original case, so "a.tar.GZ" ends
			// in ".GZ".
			savedFile = sdf.format(new Date()) + index + "_" + UUID.randomUUID() + originFileName.substring(originFileName.lastIndexOf("."));
		} catch (Exception e) {
			savedFile = null;
			System.out.println(e);
		}
		return savedFile;
	}

	/**
	 * Canonical paths resolve ".", ".." and symbolic links. The base gets a trailing separator so
	 * "/data/up" does not accept "/data/upload/x", and realPath itself is not counted as inside. A
	 * path that cannot be resolved counts as outside.
	 */
	private static boolean isInsideDir(String realPath, File file) {
		try {
			String base = new File(realPath, ".").getCanonicalPath();
			if(!base.endsWith(File.separator)) base += File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
	/**
	 * 0 and 1 give "Byte", 2 to 1023 "Bytes". Rounding happens inside each unit, so 1048575 bytes
	 * shows as "1024 KBytes"; negative sizes fall into the first branch.
	 */
	public static String getFileSizeChangeUnit( int theFileSize ) {
		int varFileSize = 0;
		String varUnit = null;
		// Values are rounded as in FileUploadUtil: 1536 bytes shows as "2 KBytes".
		if(theFileSize<=1) {
			varFileSize = theFileSize;
			varUnit= "Byte";
		}else if(theFileSize<1*1024) {
			varFileSize = theFileSize;
			varUnit= "Bytes";
		} else if(theFileSize<1*1048576) {
			varFileSize = (int)Math.round(theFileSize/1024f);
			varUnit= "KBytes";
		} else if(theFileSize<1*1073741824) {
			varFileSize = (int)Math.round(theFileSize/1048576f);
			varUnit= "MBytes";
		} else {
			varFileSize = (int)Math.round(theFileSize/1073741824f);
			varUnit= "GBytes";
		}
		return varFileSize + " " + varUnit;
	}
	/**
	 * Missing parent directories are created, as in FileUploadUtil.fileCopy.
	 */
	public static void copy(File fOrg, File fTarget) throws IOException {
		// The source is opened first, so a missing source throws FileNotFoundException before any
		// target is created.
		FileInputStream    io        = new FileInputStream(fOrg);
		FileOutputStream   out       = null;
		// The streams are closed in finally, so a failure to create, open or write the target
		// leaves neither open; transferTo may copy fewer than size bytes, so it is called until all
		// are copied.
		try {
			// Parent folders and an empty target are created only when the target is not already a
			// file.
			if ( !fTarget.isFile() ) {
				File fParent = fTarget.getAbsoluteFile().getParentFile();
				if(!fParent .exists()){
					fParent .mkdirs();
				}
				fTarget.createNewFile();		
			}
			// FileOutputStream truncates an existing target, so its old contents are replaced
			// rather than appended to.
			out = new FileOutputStream(fTarget);
			FileChannel        fcin      = io.getChannel();
			FileChannel        fcout     = out.getChannel();
			long               size      = fcin.size();
			for (long position = 0; position < size; ) {
				position += fcin.transferTo(position, size - position, fcout);
			}
			// Closing a channel closes its stream too; the second close in finally has no further
			// effect.
			fcout.close();
			fcin.close();
		} finally {
			io.close();
			if (out != null) {
				out.close();
			}
		}
	}
	
}
