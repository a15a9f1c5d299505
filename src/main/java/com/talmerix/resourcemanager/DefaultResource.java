/*
 * Gives a resource a name and a category list held as text of the form
 * collection:cat1,cat2;collection2:cat3. The text is parsed lazily into a multimap from collection
 * resource names to category names, which getResourceCategories resolves against a ResourceIndex
 * and toXML turns back into text. Subclasses shape the XML through getTagName and
 * getExtraAttributeString.
 */
package com.talmerix.resourcemanager;

import com.talmerix.category.GeneralCategory;
import com.talmerix.category.GeneralCategoryCollection;
import com.talmerix.category.GeneralCategoryCollectionResource;
import com.talmerix.multimap.LinkedHashSetMultiMap;
import com.talmerix.objectreader.common.DefaultReadableObject;
import com.talmerix.utils.StringUtils;
import com.talmerix.utils.XMLUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

@SuppressWarnings("serial")
public class DefaultResource extends DefaultReadableObject implements Resource{

    public String name;
    /**
     * Raw category text; it is parsed only on the first getCategoriesMultiMap call after
     * construction or clearCaches.
     */
    public String categories;

    public DefaultResource() {
    }
    
    public DefaultResource(String name){
        this.name = name;
    }

    /**
     * Builds the text form from the multimap, for example a mapped to x and y plus b mapped to z
     * gives a:x,y;b:z; an empty map gives null rather than an empty string.
     */
    public static String getCategoriesString(LinkedHashSetMultiMap<String, String> categories) {
        if(categories.size() == 0){
            return null;
        }
        StringBuilder builder = new StringBuilder();
        Set<String> keys = categories.keySet();
        for (Iterator<String> iterator = keys.iterator(); iterator.hasNext();) {
            String key = iterator.next();
            builder.append(key).append(":");
            StringUtils.mergeWithSeparator(builder, categories.get(key), ",");
            if(iterator.hasNext()){
                builder.append(";");
            }
        }
        return builder.toString();
    }

    /**
     * Splits on ';' into entries, then each entry on ':'; the first part names the collection and
     * every later part is split on ',' into category names. For example a:x,y;b:z gives a to x,y
     * and b to z, and a:x:y gives a to x,y. An entry without ':' adds nothing, and null input
     * gives an empty map.
     */
    public static LinkedHashSetMultiMap<String, String> parseCategoriesString(String categories) {
        LinkedHashSetMultiMap<String, String> map = new LinkedHashSetMultiMap<String, String>();
        if (categories != null) {
            String[] split = categories.split(";");
            for (String categoryString : split) {
                String[] split2 = categoryString.split(":");
                String resourceName = split2[0];
                for (int i = 1; i < split2.length; i++) {
                    String[] split3 = split2[i].split(",");
                    for (int j = 0; j < split3.length; j++) {
                        map.add(
                                resourceName,
                                split3[j]
                        );
                    }
                }
            }
        }
        return map;
    }

    /**
     * Parsed form of categories; setResourceCategories replaces it directly and clearCaches
     * discards it.
     */
    private LinkedHashSetMultiMap<String, String> cachedCategoriesMultimap;

    public LinkedHashSetMultiMap<String, String> getCategoriesMultiMap() {
        if(this.cachedCategoriesMultimap == null){
            this.cachedCategoriesMultimap = parseCategoriesString(this.categories);
        }
        return this.cachedCategoriesMultimap;
    }

    @Override
    public ArrayList<GeneralCategory> getResourceCategories(ResourceIndex resourceIndex) {
        ArrayList<GeneralCategory> generalCategories = new ArrayList<GeneralCategory>();
        LinkedHashSetMultiMap<String, String> categoriesMultiMap = getCategoriesMultiMap();
        for (String categoryCollectionResourceName : categoriesMultiMap.keySet()) {
            Resource resource = resourceIndex.getResource(categoryCollectionResourceName);
            if (resource instanceof GeneralCategoryCollectionResource) {
                GeneralCategoryCollection categoryCollection = ((GeneralCategoryCollectionResource) resource).getGeneralCategoryCollection(resourceIndex);
                for (String string : categoriesMultiMap.get(categoryCollectionResourceName)) {
                    GeneralCategory category = categoryCollection.getCategory(string);
                    if (category != null) {
                        generalCategories.add(category);
                    } else {
                        println(this + " could not find category " + string + " in collection " + categoryCollection);
                    }
                }
            } else {
                println(this + " could not find cat. coll. resource " + categoryCollectionResourceName + " found " + resource);
            }
        }
        return generalCategories;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Defaults to the runtime class's simple name, so each subclass writes its own element name.
     */
    protected String getTagName() {
        return this.getClass().getSimpleName();
    }

    protected String getExtraAttributeString() {
        return "";
    }

    @Override
    public String toXML() {
        String xml = "<" + getTagName() + " ";

        xml += XMLUtils.getStringAttributeString(name, "name");
        xml += XMLUtils.getStringAttributeString(getCategoriesString(getCategoriesMultiMap()), "categories");

        xml += getExtraAttributeString();

        xml += " />\n";
        return xml;
    }

    @Override
    public void clearCaches() {
        this.cachedCategoriesMultimap = null;
    }

    @Override
    public void setResourceCategories(Collection<? extends GeneralCategory> inCategories) {
        LinkedHashSetMultiMap<String, String> newCategoriesMultiMap = new LinkedHashSetMultiMap<String, String>();
        for (GeneralCategory category : inCategories) {
            if (category.collection == null) {
                println(this + " tried to add a resource category with collection set to null");
            } else if (category.collection.resourceName == null || category.collection.resourceName.isEmpty()) {
                println(this + " tried to add a resource category with collection whose name was " + category.collection.resourceName);
            } else {
                newCategoriesMultiMap.add(
                        category.collection.resourceName,
                        category.name
                );
            }
        }
        this.cachedCategoriesMultimap = newCategoriesMultiMap;
    }
}
