/*
 * Lets greenDAO store a List<SubjectListBean> in one text column: writing turns the list into a
 * JSON string with Gson, and reading parses that string back into a list.
 */
package are.goodthey.flashafraid.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class B_Converter implements PropertyConverter<List<SubjectListBean>, String> {

    @Override
    public List<SubjectListBean> convertToEntityProperty(String databaseValue) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // SubjectListBean objects rather than generic maps. A null column value yields null.
        return gson.fromJson(databaseValue, new TypeToken<List<SubjectListBean>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<SubjectListBean> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.toJson(entityProperty);
        }
    }

}
