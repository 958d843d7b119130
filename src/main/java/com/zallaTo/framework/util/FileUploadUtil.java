/*
 * Saves uploaded content under a base directory, can build a scaled thumbnail of an image in an sm
 * subfolder beside it, and deletes, copies and reads files. getSavedFileItem,
 * getSaveFile(realPath, ...) and the name-based isDelete methods pass their targets through
 * isInsideDir. They refuse any path whose canonical form leaves the base directory. Single-file
 * methods report 1 or 0, or an array or null, and the list and array variants collect these per
 * entry, as a count of successes or as results in input order. Most methods print errors and
 * return 0, null or false, while copy, fileCopy and getFileReadContent pass exceptions on.
 */
package com.zallaTo.framework.util;

import com.zallaTo.framework.Config;
import com.zallaTo.framework.form.DataForm;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.renderable.ParameterBlock;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;
import javax.servlet.http.HttpSession;

import org.apache.commons.fileupload.FileItem;

import rbs.Defines;

/**
 * @FileName : FileUploadUtil.java
 * @프로그램 설명 : 업로드 파일의 실제 위치 및 업로드 여부의 확장자 체크 클래스
 */
public class FileUploadUtil 
{
	
	/**
	 * Writes the FileItem to realPath/savedFileName, creating realPath first if needed. Returns 1
	 * on success, or 0 when the item or name is missing, the target resolves outside realPath, or
	 * the write throws. The finally block deletes the item's temporary storage whenever its size
	 * is positive, including after a failed write.
	 */
	public static int getSavedFileItem(String realPath, String savedFileName, FileItem fileItem) {
		if( fileItem == null || StringUtil.isNull(savedFileName) ) {
			return 0;
		}
		try {
			File dir = new File(realPath);
			if(!dir.isDirectory() && !dir.exists()) {
				dir.mkdirs();
			}
			File file = new File(realPath, savedFileName);
			// A name with parent steps such as ../ that resolves outside realPath is refused with
			// 0 before anything is written.
			if( !isInsideDir(new File(realPath, ""), file) ) {
				return 0;
			}
			fileItem.write(file);
		} catch (Exception e) {
			System.out.println(e);
			return 0;
		} finally {
			if( fileItem.getSize() > 0 ) {
				fileItem.delete();
			}
		}
		return 1;
	}
	
	/**
	 * Does the same checked save as the four-argument form but returns an array. When image is
	 * positive it also builds the sm thumbnail through createImage and returns its original
	 * {width, height}; otherwise it returns two zeros. null means the item or name was missing,
	 * the target fell outside realPath, the write threw, or createImage returned null.
	 */
	public static int[] getSavedFileItem(String realPath, String savedFileName, FileItem fileItem, int image, int swidth, int sheight) {
		if( fileItem == null || StringUtil.isNull(savedFileName) ) {
			return null;
		}
		int[] imgInfo = null;
		try {
			File dir = new File(realPath);
			if(!dir.isDirectory() && !dir.exists()) {
				dir.mkdirs();
			}
			File file = new File(realPath, savedFileName);
			if( !isInsideDir(new File(realPath, ""), file) ) {
				return null;
			}
			fileItem.write(file);
			if( image > 0 ) {
				imgInfo = createImage(realPath, savedFileName, image, swidth, sheight);
			} else {
				imgInfo = new int[2];
			}
		} catch (Exception e) {
			System.out.println("getSavedFileItem="+e);
			return null;
		} finally {
			if( fileItem.getSize() > 0 ) {
				fileItem.delete();
			}
		}
		return imgInfo;
	}
	
	/**
	 * Returns 1 when the lower-cased name ends with one of the
	 * Defines.DEFAULT_PHOTO_FILE_FILTERING entries, else 0. This is a plain suffix test, so the
	 * entries themselves decide whether a dot is part of the match.
	 */
	public static int isImage(String savedFileName) {
		String[] extStr = Defines.DEFAULT_PHOTO_FILE_FILTERING;
		String extString = savedFileName.toLowerCase();
		for(int j=0 ;j<extStr.length;j++) {
			if( extString.endsWith(extStr[j]) ) {
				return 1;
			}
			
		}
		return 0;
	}
	
	/**
	 * Loads realPath/savedFileName with JAI, scales it to the box width while keeping its aspect
	 * ratio, and writes the result to realPath/sm under the same name. Returns the original
	 * {width, height}. A width or height of zero or less falls back to 131 by 90, and null is
	 * returned when image is not positive or the thumbnail write fails.
	 */
	public static int[] createImage(String realPath, String savedFileName, int image, int swidth, int sheight) {
		int[] imgInfo = null;
		if( image <= 0 ) {
			return imgInfo;
		}
		int orgWidth = 0; int orgHeight = 0;		
		int varSWidth = 131; int varSHeight = 90;
		if( swidth > 0 ) {
			varSWidth = swidth;
		}
		if( sheight > 0 ) {
			varSHeight = sheight;
		}
		ParameterBlock pb = new ParameterBlock();
		pb.add(realPath+"/"+savedFileName);
		RenderedOp rOp = JAI.create("fileload", pb);	
		// Reading the size can throw for an unreadable file. The exception is ignored and orgWidth
		// stays 0, which sends control to the plain-copy branch below.
		try {
			orgWidth = rOp.getWidth();
			orgHeight = rOp.getHeight();
		}catch(Exception e) {
		}
		if( orgWidth > 0 ) {
			// An image smaller than the box in either direction keeps its own size rather than
			// being enlarged.
			if( orgWidth < varSWidth || orgHeight < varSHeight ) {
				varSWidth = orgWidth;
				varSHeight = orgHeight;
			}		
			
			// Only the width is honoured; the height is recomputed from it with integer division
			// to keep the aspect ratio. For example, a 1000x600 original with the default width
			// 131 gives 600*131/1000 = 78, so the height of 90 is ignored.
			varSHeight = orgHeight * varSWidth / orgWidth;
			BufferedImage bi = rOp.getAsBufferedImage();
			
			String ext = "jpg";
			// PNG keeps an alpha channel and is written as PNG. Every other type is redrawn as
			// opaque RGB and written in JPEG format, while the file keeps its original name.
			int color = BufferedImage.TYPE_INT_RGB;
			if( savedFileName.toLowerCase().endsWith(".png") ) {
				color = BufferedImage.TYPE_INT_ARGB;
				ext = "png";
			}
			BufferedImage thumb = new BufferedImage (varSWidth, varSHeight, color);
			Graphics2D g = thumb.createGraphics();
			g.drawImage(bi, 0, 0, varSWidth, varSHeight, null);					
		
			File dir = new File(realPath+"/sm/");
			if(!dir.isDirectory() && !dir.exists()) {
				dir.mkdirs();
			}
			File file = new File(realPath+"/sm/"+savedFileName);
			
			try {
				ImageIO.write(thumb, ext, file);
			} catch (IOException e) {
				System.out.println("- thumb image create fail : "+e);
				return null;
			}
		} else {
			//이미지 크기를 읽지 못하면 원본을 sm 폴더로 그대로 복사
			File fOrg = new File(realPath+"/"+savedFileName);
			File fTarget = new File(realPath+"/sm/"+savedFileName);
			try {
				copy(fOrg, fTarget);
			}catch(Exception ex) {
				
			}
		}
		// In the copy branch orgWidth is 0, so callers get a width of 0 back.
		imgInfo = new int[] {orgWidth, orgHeight};
		return imgInfo;
	}
	
	/**
	 * Builds the sm thumbnail the same way as createImage. Here exceptions from loading or
	 * measuring the image reach the caller, and there is no plain-copy fallback. Only a failed
	 * thumbnail write returns null.
	 */
	public static int[] createMovieImage(String realPath, String savedFileName, int image, int swidth, int sheight) {
		int[] imgInfo = null;
		if( image <= 0 ) {
			return imgInfo;
		}
		int orgWidth = 0; int orgHeight = 0;		
		int varSWidth = 131; int varSHeight = 90;
		if( swidth > 0 ) {
			varSWidth = swidth;
		}
		if( sheight > 0 ) {
			varSHeight = sheight;
		}
		ParameterBlock pb = new ParameterBlock();
		pb.add(realPath+"/"+savedFileName);
		RenderedOp rOp = JAI.create("fileload", pb);	
		
		orgWidth = rOp.getWidth();
		orgHeight = rOp.getHeight();
		
		if( orgWidth < varSWidth || orgHeight < varSHeight ) {
			varSWidth = orgWidth;
			varSHeight = orgHeight;
		}		
		
		varSHeight = orgHeight * varSWidth / orgWidth;
		BufferedImage bi = rOp.getAsBufferedImage();
		
		String ext = "jpg";
		int color = BufferedImage.TYPE_INT_RGB;
		if( savedFileName.toLowerCase().endsWith(".png") ) {
			color = BufferedImage.TYPE_INT_ARGB;
			ext = "png";
		}
		BufferedImage thumb = new BufferedImage (varSWidth, varSHeight, color);
		Graphics2D g = thumb.createGraphics();
		g.drawImage(bi, 0, 0, varSWidth, varSHeight, null);					
	
		File dir = new File(realPath+"/sm/");
		if(!dir.isDirectory() && !dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(realPath+"/sm/"+savedFileName);
		
		try {
			ImageIO.write(thumb, ext, file);
		} catch (IOException e) {
			System.out.println("- thumb image create fail : "+e);
			return null;
		}
		imgInfo = new int[] {orgWidth, orgHeight};
		return imgInfo;
	}
	
	/**
	 * Saves each DataForm's file_item under its file_name in realPath and returns how many saves
	 * succeeded. Every entry must be a DataForm, or the cast throws.
	 */
	public static int getSaveFilesFileItem(String realPath, List infoList) {	
		int count = 0;
		DataForm dataForm = null;		
		for(int i=0; i < infoList.size(); i++) {
			dataForm = (DataForm)infoList.get(i);
			count += getSavedFileItem(realPath,	dataForm.getString("file_name"), (FileItem)dataForm.getObject("file_item"));			 
		}
		return count;
	}
	
	/**
	 * Returns one int array per entry, in input order. An entry with a positive is_image gets the
	 * {width, height}, or null, from the thumbnail-building save. Any other entry gets a
	 * three-element zero array after a plain save whose result is discarded.
	 */
	public static List getSaveFilesFileItemImageInfo(String realPath, List infoList) {			
		List imageInfo = new ArrayList();
		DataForm dataForm = null;		
		for(int i=0; i < infoList.size(); i++) {
			dataForm = (DataForm)infoList.get(i);
			if( dataForm.getInt("is_image") > 0 ) {
				imageInfo.add( getSavedFileItem(realPath,
						dataForm.getString("file_name"), (FileItem)dataForm.getObject("file_item"),
						dataForm.getInt("is_image"), dataForm.getInt("simg_width"), dataForm.getInt("simg_height") ) 
				);
			} else {
				getSavedFileItem(realPath,
						dataForm.getString("file_name"), (FileItem)dataForm.getObject("file_item") );
				int[] imgInfo = new int[3];
				imageInfo.add(imgInfo);
			}
		}
		return imageInfo;
	}
	
	/**
	 * Returns {1, width, height} for a name that passes the same suffix test as isImage, with the
	 * size read through JAI. Otherwise it returns {0, 0, 0}. Errors while loading the image are
	 * not caught here.
	 */
	public static int[] getImageSize(String realPath, String savedFileName) {
		int image = 0;
		String[] extStr = Defines.DEFAULT_PHOTO_FILE_FILTERING;		
		String extString = savedFileName.toLowerCase();
		for(int j=0 ;j<extStr.length;j++) {
			if( extString.endsWith(extStr[j]) ) {
				image=1;
				break;
			}
		}		
		int width = 0; int height = 0;
		
		if( image > 0 ) {
			ParameterBlock pb = new ParameterBlock();
			pb.add(realPath+"/"+savedFileName);
			RenderedOp rOp = JAI.create("fileload", pb);	
			width = rOp.getWidth();
			height = rOp.getHeight();
		}
		
		int[] imageSize = new int[] {image, width, height};
		
		return imageSize;
	}
	
	/**
	 * Writes the stream in 1024-byte chunks to savedFileName used as a path as it stands, with no
	 * base directory, no containment check and no parent creation. Returns 1 on success and 0
	 * otherwise. The input stream is closed once the output file has been opened.
	 */
	public static int getSaveFile(String savedFileName, InputStream in) {
		if( in == null || StringUtil.isNull(savedFileName) ) {
			return 0;
		}
		try {
			File file = new File(savedFileName);
			// The streams are closed in finally, so a read or write error leaves neither open.
			OutputStream os = new BufferedOutputStream(new FileOutputStream(file));
			try {
				byte[] buffer = new byte[1024];
				int i;
				// read returns -1 only at end of stream, and a short read is written at its actual
				// length i.
				while(( i = in.read(buffer, 0, 1024)) != -1) {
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
	 * Resolves savedFileName under realPath, creating realPath if needed, and returns 0 for a
	 * target outside it. The stream is closed on that refusal and after copying, so callers must
	 * not reuse it.
	 */
	public static int getSaveFile(String realPath, String savedFileName, InputStream in) {
		if( in == null || StringUtil.isNull(savedFileName) ) {
			return 0;
		}
		try {
			File dir = new File(realPath);
			if(!dir.isDirectory() && !dir.exists()) {
				dir.mkdirs();
			}
			
			File file = new File(realPath, savedFileName);
			if( !isInsideDir(new File(realPath, ""), file) ) {
				in.close();
				return 0;
			}
			OutputStream os = new BufferedOutputStream(new FileOutputStream(file));
			try {
				byte[] buffer = new byte[1024];
				int i;
				while(( i = in.read(buffer, 0, 1024)) != -1) {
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
	 * Pairs names and streams by index and returns the number saved. in must be at least as long
	 * as savedFileName.
	 */
	public static int getSaveFiles(String[] savedFileName, InputStream[] in) {
		int count = 0;
		for(int i=0; i <savedFileName.length; i++) {
			count += getSaveFile(savedFileName[i], in[i]);			 
		}
		return count;
	}
	
	/**
	 * Every entry must be a FileUploadBean; its real path, saved name and stream feed the checked
	 * save.
	 */
	public static int getSaveFiles(List infoList) {
		int count = 0;
		FileUploadBean fileInfo = null;
		for(int i=0; i < infoList.size(); i++) {
			fileInfo = (FileUploadBean)infoList.get(i);
			count += getSaveFile(fileInfo.getRealPathName(), fileInfo.getSavedFileName(), fileInfo.getInputStream());			 
		}
		return count;
	}
	
	public static int getSaveFiles(String realPath, String[] savedFileName, InputStream[] in) {
		int count = 0;
		for(int i=0; i <savedFileName.length; i++) {
			count += getSaveFile(realPath, savedFileName[i], in[i]);			 
		}
		return count;
	}
	
	/**
	 * Builds a unique stored name from fileName and index i, saves the stream under it in realPath
	 * and returns that name. Returns null when the input is missing, the name has no dot, or the
	 * save fails.
	 */
	public static String getSaveFile(InputStream in, String fileName, String realPath, int i) {
		if( in == null || StringUtil.isNull(fileName) ) {
			return null;
		}
		String savedFile = null;
		try {
			savedFile = getSavedFileName(fileName, i);
			if( getSaveFile(realPath, savedFile, in) == 0 ) {
				savedFile = null;
			}
		} catch (Exception e) {
			savedFile = null;
			System.out.println(e);
		}
		return savedFile;
	}
	
	/**
	 * Saves each stream under a generated name in realPath, using its array index as the i passed
	 * to getSavedFileName. A null array on either side returns null.
	 */
	public static String[] getSaveFile(InputStream[] in, String[] fileName, String realPath) {
		if( in == null || fileName == null ) {
			return null;
		}
		String[] savedFile = new String[fileName.length];
		for(int i = 0, len = fileName.length;i<len;i++) {
			// Skipped entries, and entries whose save fails, stay null in the returned array, so
			// its indexes stay aligned with the input.
			if( in[i] == null || StringUtil.isNull(fileName[i]) ) {
				continue;
			}
			
			try {
				savedFile[i] = getSavedFileName(fileName[i], i);
				if( getSaveFile(realPath, savedFile[i], in[i]) == 0 ) {
					savedFile[i] = null;
				}
			} catch (Exception e) {
				savedFile = null;
				System.out.println(e);
			}
		}
		return savedFile;
	}
	
	/**
	 * Deletes realPath/fileName and its sm thumbnail, each only when it resolves inside realPath
	 * and is a regular file. The result reflects the main file alone, so a missing main file gives
	 * false even when the thumbnail was removed.
	 */
	public static boolean isDelete(String realPath, String fileName) {
		boolean isDelete = false;
		File baseDir = new File(realPath+File.separator);
		File file = new File(realPath+File.separator+fileName);
		if( isInsideDir(baseDir, file) && file.exists() && file.isFile() ) {
			isDelete = file.delete();
		}
		File smFile = new File(realPath+File.separator+"sm"+File.separator+fileName);
		if( isInsideDir(baseDir, smFile) && smFile.exists() && smFile.isFile() ) {
			smFile.delete();
		}
		//sm 폴더에 있는 파일도 지우기 
		return isDelete;
	}
	
	/**
	 * The path is used as given, with no containment check, and deleted recursively.
	 */
	public static boolean isDelete(String realPath) {
		boolean isDelete = false;
		File file = new File(realPath);
		isDelete = isDelete(file);
		return isDelete;
	}
	
	/**
	 * Deletes a file, or a whole directory tree depth first, because File.delete removes only
	 * empty directories. Returns the result for the given file itself, or false when it does not
	 * exist. The children's results are overwritten.
	 */
	public static boolean isDelete(File file) {
		boolean isDelete = false;
		
		if( file.exists() ) {
			if( file.isDirectory() ) {
				File[] childFiles = file.listFiles();
				int childLen = 0;
				// listFiles returns null for a directory that cannot be read, and that case is
				// treated as having no children.
				if( childFiles != null ) { childLen = childFiles.length; }
				for(int i=0;i<childLen;i++) {
					isDelete = isDelete(childFiles[i]);
				}
			}
			isDelete = file.delete();
		}
		
		return isDelete;
	}
	
	/**
	 * Counts the entries whose saved file was deleted. Each entry is checked against its own real
	 * path, and its sm thumbnail is left in place.
	 */
	public static int isDelete(List infoList) {
		int count = 0;
		FileUploadBean fileInfo = null;
		for(int i=0, infoLen = infoList.size(); i < infoLen; i++) {
			fileInfo = (FileUploadBean)infoList.get(i);
			File file = new File(fileInfo.getRealPathName(), fileInfo.getSavedFileName());
			if( isInsideDir(new File(fileInfo.getRealPathName(), ""), file) && file.exists() && file.isFile() && file.delete() ) {
				count++;
			}
		}
		return count;
	}
	
	/**
	 * True when target's canonical path starts with baseDir's canonical path plus a separator;
	 * canonical paths resolve .. steps and symbolic links. The added separator stops a sibling
	 * such as /data/up2 from matching the base /data/up. A target equal to the base also fails,
	 * and any IOException counts as outside.
	 */
	private static boolean isInsideDir(File baseDir, File target) {
		try {
			String basePath = baseDir.getCanonicalPath();
			if( !basePath.endsWith(File.separator) ) {
				basePath += File.separator;
			}
			return target.getCanonicalPath().startsWith(basePath);
		} catch (IOException e) {
			return false;
		}
	}
	
	/**
	 * Runs the name-based isDelete for each DataForm's file_name, thumbnails included, and counts
	 * the main files deleted.
	 */
	public static int isDelete(String realPath, List infoList) {
		int count = 0;
		DataForm dataForm = null;
		for(int i=0, infoLen = infoList.size(); i < infoLen; i++) {
			dataForm = (DataForm)infoList.get(i);			
			if( isDelete(realPath, dataForm.getString("file_name")) ) {
				count++;
			}
		}
		return count;
	}
	
	/**
	 * Tests the lower-cased name's suffix against extStr. When isUable is 1 the list is an allow
	 * list, so a match gives true and no match gives false; any other value makes it a deny list
	 * with the results swapped. An empty name is never uploadable, a null list allows everything,
	 * and entries must be lower case to match.
	 */
	public static boolean isUploadable(String originFile, String[] extStr, int isUable) {
		if( StringUtil.isNull(originFile) ) {
			return false;
		}
		if( extStr == null ) {
			return true;
		}
		boolean bValue = (isUable==1)?true:false;
		String extString = originFile.toLowerCase();
		for(int i=0;i<extStr.length;i++) {
			if( extString.endsWith(extStr[i]) ) {				
				return bValue;
			}
		}
		return !bValue;
	}
	
	/**
	 * Each element is a String array of suffixes. A first element equal to "0" marks the group as
	 * denied and is skipped as a suffix; otherwise the whole array, first element included, is
	 * allowed. The first matching group in list order decides. With no match, the result is the
	 * opposite of the last group's kind, and an empty list gives false.
	 */
	public static boolean isUploadable(String originFile, List extStr) {
		if( StringUtil.isNull(originFile) ) {
			return false;
		}
		if( extStr == null ) {
			return true;
		}
		boolean bValue = true;
		String extString = originFile.toLowerCase();
		int startJ = 0;
		String isUpload = "0";
		for(int i=0;i<extStr.size();i++) {
			String[] extStr2 = (String[])extStr.get(i);			
			
			if( extStr2[0].equals(isUpload) ) {
				bValue = false;
				startJ = 1;				
			} else {
				bValue = true;
				startJ = 0;
			}
			for(int j=startJ;j<extStr2.length;j++) {
				if( extString.endsWith(extStr2[j]) ) {				
					return bValue;
				}
			}
		}
		return !bValue;
	}
	
	public static String getSavedFileName(String originFileName, int i) {
		if( StringUtil.isNull(originFileName) ) {
			return null;
		}
		String savedFile = null;
		try {
			// SimpleDateFormat holds mutable state, so a fresh one per call keeps concurrent
			// uploads from sharing it.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			// The name is timestamp to the second, then the index, a random UUID so that uploads in
			// the same second do not overwrite each other, then the original extension including
			// its dot. For example "a.png" with i=3 gives "yyyyMMddHHmmss3_<uuid>.png". A name with
			// no dot makes substring(-1) throw, and the result is null.
			savedFile = sdf.format(new Date())+i+"_"+UUID.randomUUID()+originFileName.substring(originFileName.lastIndexOf("."));
		} catch (Exception e) {
			savedFile = null;
			System.out.println(e);
		}
		return savedFile;
	}
	
	/**
	 * Formats a byte count in 1024-based units, rounded to the nearest whole unit; values of 1 or
	 * less use the singular Byte. For example, 1536 gives 1.5, shown as "2 KBytes", and 1048575
	 * gives 1023.999, shown as "1024 KBytes".
	 */
	public static String getFileSizeChangeUnit( int theFileSize ) {
		int varFileSize  = 0;
		String varUnit = "";
		float conFileSize  = theFileSize;
		if(conFileSize <= 1) {
			varFileSize = theFileSize;
			varUnit = "Byte";
		} else if(conFileSize < 1024) {
			varFileSize = theFileSize;
			varUnit = "Bytes";
		} else if(conFileSize < 1048576) {
			varFileSize = Math.round( conFileSize / 1024f );
			varUnit = "KBytes";
		} else if(conFileSize < 1073741824) {
			varFileSize = Math.round( conFileSize / 1048576f );
			varUnit = "MBytes";
		} else {
			varFileSize = Math.round( conFileSize / 1073741824f );
			varUnit = "GBytes";
		}
		return varFileSize+" "+varUnit;
	}
	
	public static void copy(String fOrgName, String fTargetName) throws IOException  {
		File fOrg = new File(fOrgName);
		File fTarget = new File(fTargetName);
		copy(fOrg, fTarget);		
	}
	
	/**
	 * Copies one file, or a directory tree recursively, printing each entry it visits. A source
	 * that is neither a file nor a directory, a missing one included, is skipped silently.
	 * fileCopy creates each file's parent folders, so empty subdirectories are not reproduced.
	 */
	public static void copy(File fOrg, File fTarget) throws IOException  {
		if( fOrg.isDirectory() ) {
			File[] files = fOrg.listFiles();
			int len = files.length;
			for(int i=0;i<len;i++) {
				File targetFile = new File(fTarget.getPath()+File.separator+files[i].getName());
				if( files[i].isDirectory() ) {
					System.out.println("directory:"+fTarget.getPath()+":"+files[i].getName());					
					copy(files[i], targetFile);
				} else {
					System.out.println("file:"+fTarget.getPath()+":"+files[i].getName());
					fileCopy(files[i], targetFile);
				}
			}
		}else if( fOrg.isFile() ) {
			fileCopy(fOrg, fTarget);
		}
	}
	
	/**
	 * Copies one file's bytes through NIO channels, first creating the target's parent folders and
	 * the file itself when it is not already a file.
	 */
	public static void fileCopy(File fOrg, File fTarget) throws IOException  {
		FileInputStream io = new FileInputStream(fOrg);
		FileOutputStream out = null;
		// The streams are closed in finally, so a failure to create, open or write the target
		// leaves neither open.
		try {
			if(!fTarget.isFile()){
				File fParent = fTarget.getAbsoluteFile().getParentFile();
				if(!fParent.exists()) {
					fParent.mkdirs();
				}
				fTarget.createNewFile();
			}
			// This truncates any existing target. transferTo may copy fewer than size bytes, so it
			// is called until all are copied.
			out = new FileOutputStream(fTarget);
			
			/*채널형식*/	
			FileChannel fcin =  io.getChannel();
			FileChannel fcout = out.getChannel();
			
			long size = fcin.size();
			for(long position = 0; position < size; ) {
				position += fcin.transferTo(position, size - position, fcout);
			}
			
			// Closing a channel also closes its stream, so the second close in finally has no
			// further effect.
			fcout.close();
			fcin.close();
		} finally {
			io.close();
			if( out != null ) {
				out.close();
			}
		}
	}
	/**
	 * 지정 파일 또는 지정 폴더에 해당하는 파일인 경우 targetNum 이후 만큼
	 * 남아있는 파일을 삭제한다.
	 */
	public static boolean isBkDelete(File sourceFile, int targetNum) {
		// When sourceFile is a file, its parent folder is scanned instead, so every sibling file
		// can be deleted, not just sourceFile.
		boolean isDelete = false;
		
		File file = null;
		if( sourceFile.isFile() ) {
			file = sourceFile.getAbsoluteFile().getParentFile();
		} else {
			file = sourceFile;
		}
		// nowDate is read once, so every file is measured against the same moment. targetDate is
		// reused and reset for each file by setTimeInMillis.
		Calendar nowDate = Calendar.getInstance();		
		Calendar targetDate = Calendar.getInstance();
		
		//기준 파일(or 폴더내 모든파일) 날짜에서 targetNum 이전에 해당되면 삭제한다.		
		if( file.exists() && file.isDirectory() ) {
			File[] childFiles = file.listFiles();
			int childLen = 0;
			if( childFiles != null ) { childLen = childFiles.length; }
			long num = 0;
			long lastModiDate = 0;
			for(int i=0;i<childLen;i++) {
				if( childFiles[i].isFile() ) {					
					lastModiDate = childFiles[i].lastModified();
					targetDate.setTimeInMillis(lastModiDate);
					// For example, a file modified ten days ago with targetNum 7 gets a target
					// date three days back, compareTo is negative, and the file is deleted.
					// Subdirectories are never entered.
					targetDate.add(Calendar.DAY_OF_MONTH, targetNum);
					int after = targetDate.compareTo(nowDate);
					// Files whose modification time plus targetNum days is not after now are
					// deleted. The method returns true once a file is deleted.
					if( after != 1 && childFiles[i].delete() ) {
						isDelete = true;
					}				
				}
			}
		}
		return isDelete;
	} 
	
	/**
	 * Reads the whole file line by line in the platform default charset. With isHTML the line
	 * breaks are dropped and the lines are joined into one string. Otherwise each line, the last
	 * included, ends with a single \n whatever the original separators were.
	 */
	public static String getFileReadContent(boolean isHTML, String saveFilePath) throws Exception {
		
		File out_file = new File(saveFilePath);
		String line = null; String strContents = "";		
		BufferedReader br = new BufferedReader(new FileReader(out_file));
		try {
			 while((line = br.readLine()) != null) {
				 strContents += line;
				 if( !isHTML ) {
					 strContents += "\n";
				 }
			 }
		 }catch(Exception ex) {
			 throw ex;
		} finally {			
			if( br != null ) {	br.close();	}
		}
		return strContents;
	}
	
	/**
	 * A configured file.root.default is prefixed to filePath by plain concatenation, so one of
	 * them must supply the separator. Only when no root is set is filePath mapped through the
	 * session's servlet context.
	 */
	public static String getRealPath(HttpSession session, String filePath) {
		Config conf = Config.getInstance();
		String localRoot = conf.getProperty("file.root.default");
		if( localRoot == null ) {
			localRoot = "";
		}
		String realPath = "";
		if( !StringUtil.isNull(localRoot) ) {
			realPath = localRoot+filePath;
		} else {
			realPath = session.getServletContext().getRealPath(filePath);
		}
		return realPath;
	}
	
	/**
	 * Looks up file.image.domain through Config, passing defaultPath as the fallback argument.
	 */
	public static String getImgPath(String defaultPath) {
		String imgRoot = null;
		Config conf = Config.getInstance();
		imgRoot = conf.getProperty(null, "file.image.domain", defaultPath);		
		return imgRoot;
	}
	
}
