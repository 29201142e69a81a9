/*
 * Maps a list of SubQuestionBean, the type nested inside DailyBean.ListBean.SourceDataBean, to and
 * from one JSON text column for greenDAO. Gson serializes the list when writing, and the TypeToken
 * restores the element type when reading.
 */
package are.goodthey.flashafraid.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import are.goodthey.flashafraid.beans.DailyBean.ListBean.SourceDataBean.SubQuestionBean;
import org.greenrobot.greendao.converter.PropertyConverter;

public class B_SubQuestionBeanConverter implements PropertyConverter<List<SubQuestionBean>, String> {

    @Override
    public List<SubQuestionBean> convertToEntityProperty(String databaseValue) {
        Gson gson = new Gson();
        return gson.fromJson(databaseValue, new TypeToken<List<SubQuestionBean>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<SubQuestionBean> entityProperty) {
        // A null list becomes a null column value, and that null reads back as null.
        if (entityProperty == null) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.toJson(entityProperty);
        }
    }

}
