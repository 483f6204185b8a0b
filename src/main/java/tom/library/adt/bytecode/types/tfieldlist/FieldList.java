/*
 * FieldList is the base class of the field-list cells, holding operations that walk ConsFieldList
 * cells via getTailFieldList. reverse and the flat-form fromTerm rebuild lists through make.
 * toStringBuilder prints a list as one flat FieldList(...) application.
 */
package tom.library.adt.bytecode.types.tfieldlist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.library.adt.bytecode.types.TField;
import tom.library.adt.bytecode.types.TFieldList;

public abstract class FieldList extends TFieldList {

  /**
   * Recurses once per cell, so a list of n fields ending in EmptyFieldList returns n, and the
   * empty list returns 0.
   */
  public int length() {
    if(this instanceof ConsFieldList) {
      TFieldList tl = ((ConsFieldList) this).getTailFieldList();
      if(tl instanceof FieldList) {
        return 1 + ((FieldList) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  public TFieldList reverse() {
    if(this instanceof ConsFieldList) {
      TFieldList cur = this;
      TFieldList rev = EmptyFieldList.make();
      // Walks forward and prepends each head, so [f,g] becomes [g,f]. An empty list returns
      // itself.
      while(cur instanceof ConsFieldList) {
        rev = ConsFieldList.make(((ConsFieldList) cur).getHeadFieldList(), rev);
        cur = ((ConsFieldList) cur).getTailFieldList();
      }
      return rev;
    }
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("FieldList(");
    if(this instanceof ConsFieldList) {
      TFieldList cur = this;
      while(cur instanceof ConsFieldList) {
        ((ConsFieldList) cur).getHeadFieldList().toStringBuilder(buffer);
        cur = ((ConsFieldList) cur).getTailFieldList();
        // Commas go only between cells, so a single-field list prints FieldList(f) with none.
        if(cur instanceof ConsFieldList) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof EmptyFieldList)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static TFieldList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("FieldList".equals(appl.getName())) {
        TFieldList res = EmptyFieldList.make();
        ATerm[] array = appl.getArgumentArray();
        // Builds from the last argument backwards so the cons order matches the argument order.
        // FieldList() with no arguments yields the empty list.
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsFieldList.make(TField.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}
