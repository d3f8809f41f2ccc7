/*
 * Retrofit endpoints for uploading, listing, downloading and deleting files attached to messages,
 * class logos, discussion attachments, FoxDriveItems and service pictures. Each method returns a
 * Call that sends nothing until it is executed or enqueued. Uploads send multipart parts, and
 * downloads return the raw ResponseBody for the caller to read.
 */
package com.renvirix.data.remote.service;

import com.renvirix.data.entities.FoxDriveItems;
import com.renvirix.data.entities.MessageFile;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FileService {

    @POST("Files/Messages/{id}")
    @Multipart
    Call<Void> uploadFile(@Path("id") String entityId, @Part MultipartBody.Part body);

    @GET("Files/Messages/{id}")
    Call<List<MessageFile>> getMessageFiles(@Path("id") String entityId);

    /**
     * Uses the same path as getMessageFiles. Adding fileName makes the server return one file's
     * bytes instead of the list.
     */
    @GET("Files/Messages/{id}")
    Call<ResponseBody> getMessageFile(@Path("id") String entityId, @Query("fileName") String fileName);

    /**
     * fileName picks which of the message's files is removed.
     */
    @DELETE("Files/Messages/{id}")
    Call<Void> deleteFile(@Path("id") String entityId, @Query("fileName") String fileName);


    @POST("Files/SchoolClasses/{id}")
    @Multipart
    Call<Void> uploadClassLogo(@Path("id") String entityId, @Part MultipartBody.Part body);

    @DELETE("Files/SchoolClasses/{id}")
    Call<Void> deleteClassLogo(@Path("id") String entityId);


    @GET("Discussions/{id}/DownloadAttachment/{attachmentId}")
    Call<ResponseBody> getDiscussionAttachment(@Path("id") String entityId, @Path("attachmentId") String attachmentId);

    @POST("Discussions/{id}/UploadAttachment")
    @Multipart
    Call<Void> uploadDiscussionsAttachment(@Path("id") String entityId, @Part MultipartBody.Part body);


    @GET("FoxDriveItems/{id}/DownloadFile/{fileId}")
    Call<ResponseBody> getFoxDriveItem(@Path("id") String entityId, @Path("fileId") String fileId);

    /**
     * Several parts can go in one request. The reply lists the FoxDriveItems created, and pupilId
     * is sent in the query string.
     */
    @POST("FoxDriveItems/{id}/UploadFile")
    @Multipart
    Call<List<FoxDriveItems>> uploadFileToFoxDrive(@Path("id") String schoolId, @Part List<MultipartBody.Part> file, @Query("pupilId") String pupilId);


    @GET("fox-services/{id}/image")
    Call<ResponseBody> getPictureForFoxService(@Path("id") String id, @Query("schoolId") String schoolId);
}
