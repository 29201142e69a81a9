/*
 * Lets greenDAO keep a List<DailyBean.ListBean> in one text column by writing it as Gson JSON and
 * parsing the JSON back into typed elements on read.
 */
package are.goodthey.flashafraid.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class B_DailyConverter implements PropertyConverter<List<DailyBean.ListBean>, String> {
    @Override
    public List<DailyBean.ListBean> convertToEntityProperty(String databaseValue) {
        Gson gson = new Gson();
        return gson.fromJson(databaseValue, new TypeToken<List<DailyBean.ListBean>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<DailyBean.ListBean> entityProperty) {
        // A null list is stored as a null column value rather than the JSON text null, which
        // matches the read side, where Gson returns null for null input.
        if (entityProperty == null) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.toJson(entityProperty);
        }
    }

}
