/*
 * Adds list operations shared by ConsRuleList and EmptyRuleList: length, reverse, text output and
 * parsing of the variadic RuleList(...) ATerm form. Each one walks the chain of ConsRuleList links
 * until it reaches a node of another kind.
 */
package tom.gom.adt.rule.types.rulelist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.gom.adt.rule.types.Rule;

public abstract class RuleList extends tom.gom.adt.rule.types.RuleList {

  /**
   * Recursive, with one call per element: Cons(r1, Cons(r2, Empty)) gives 1 + 1 + 0 = 2, and an
   * empty list gives 0.
   */
  public int length() {
    if(this instanceof ConsRuleList) {
      tom.gom.adt.rule.types.RuleList tl = ((ConsRuleList) this).getTailRuleList();
      if(tl instanceof RuleList) {
        return 1 + ((RuleList) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  /**
   * Iterative: for [r1, r2] it builds Cons(r1, Empty) and then Cons(r2, Cons(r1, Empty)). An empty
   * list returns itself.
   */
  public tom.gom.adt.rule.types.RuleList reverse() {
    if(this instanceof ConsRuleList) {
      tom.gom.adt.rule.types.RuleList cur = this;
      tom.gom.adt.rule.types.RuleList rev = EmptyRuleList.make();
      while(cur instanceof ConsRuleList) {
        rev = ConsRuleList.make(((ConsRuleList) cur).getHeadRuleList(), rev);
        cur = ((ConsRuleList) cur).getTailRuleList();
      }
      return rev;
    }
    return this;
  }

  /**
   * An empty list prints RuleList(). A chain that ends in something other than EmptyRuleList
   * prints that last node after a comma.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("RuleList(");
    if(this instanceof ConsRuleList) {
      tom.gom.adt.rule.types.RuleList cur = this;
      while(cur instanceof ConsRuleList) {
        ((ConsRuleList) cur).getHeadRuleList().toStringBuilder(buffer);
        cur = ((ConsRuleList) cur).getTailRuleList();
        if(cur instanceof ConsRuleList) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof EmptyRuleList)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static tom.gom.adt.rule.types.RuleList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("RuleList".equals(appl.getName())) {
        tom.gom.adt.rule.types.RuleList res = EmptyRuleList.make();
        ATerm[] array = appl.getArgumentArray();
        // Walks the arguments from right to left so that prepending keeps their order: [r1, r2]
        // gives Cons(r2, Empty) and then Cons(r1, Cons(r2, Empty)).
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsRuleList.make(Rule.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}
