/*
 * Keeps a static list of A/B test entries, one per package and page, and a flag telling whether
 * the last setData call added an entry or changed its key.
 */
package com.velralio.communication;

import com.velralio.communication.entity.ABTestEntity;

import java.util.ArrayList;
import java.util.List;

public class ABTest {
   public static List<ABTestEntity> list=new ArrayList<ABTestEntity>();
   public static boolean isNewDataUpdataFlag=false;
   public static void setData(String packageName,String page,String key){
         for(ABTestEntity entity:list){
                // A null page never matches, so each call with a null page appends a new entry.
                if(entity.packageName.equals(packageName)&&entity.page!=null&&entity.page.equals(page)){
                      if(entity.key.equals(key)){
                            isNewDataUpdataFlag=false;
                      }else{
                    	    entity.key=key;
                    		isNewDataUpdataFlag=true;
                      }
                      return;
                }
         }
         
         ABTestEntity entity=new ABTestEntity();
         entity.packageName=packageName;
         entity.page=page;
         entity.key=key;
         list.add(entity);
         isNewDataUpdataFlag=true;
   }
}
