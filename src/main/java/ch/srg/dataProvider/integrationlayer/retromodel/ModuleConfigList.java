/*
 * Wraps the moduleConfigList JSON array of ModuleConfig entries. The getter lazily stores an empty
 * mutable list when the array was absent, so toString shows null only before that first call.
 */
package ch.srg.dataProvider.integrationlayer.retromodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ModuleConfigList {

    public List<ModuleConfig> getModuleConfigList() {
        if(this.moduleConfigList == null) this.moduleConfigList = new ArrayList<>();
        return moduleConfigList;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ModuleConfigList{");
        sb.append("moduleConfigList=").append(moduleConfigList);
        sb.append('}');
        return sb.toString();
    }
	@Expose
    @SerializedName("moduleConfigList")
    public List<ModuleConfig> moduleConfigList;
}
