/*
 * Bonus count plus a list reusing OrderPayResultEntity's BounusList records.
 */
package com.dorlatro.meijiago.entity.result;

import java.io.Serializable;
import java.util.List;

public class BonusEntity implements Serializable {
    public int bonus_count;
    public List<OrderPayResultEntity.BounusList> bonus_list;
}
