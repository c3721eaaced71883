/*
 * Stand-in back end (see StandInServer): the picture and video upload that stands in for the object store.
 * Each uploaded file is kept in memory and served back at the URL the reply gives.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

final class UploadApi {

    private UploadApi() {
    }

    static void register(StandInServer server) {
        server.on("/api/ali_oss_upload/ossUploadImage", request -> {
            if (request.files.isEmpty()) {
                throw new StandInServer.Refusal(201, "没有上传文件");
            }
            JSONArray urls = new JSONArray();
            for (Map.Entry<String, byte[]> file : request.files) {
                String name = server.store.nextId() + "-" + file.getKey().replaceAll("[^A-Za-z0-9._-]", "_");
                server.store.uploads.put(name, file.getValue());
                urls.put(new JSONObject().put("img", new JSONArray().put(server.url() + "/uploads/" + name)));
            }
            return StandInServer.reply(200, "上传成功", new JSONObject().put("file_urls", urls));
        });
    }
}
