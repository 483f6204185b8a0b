/*
 * Declares a visitable strategy: typed and untyped visit entry points, a visitLight variant, and
 * visit(Introspector), whose int status AbstractStrategy compares with Environment.SUCCESS.
 */
package tom.library.sl;

public interface Strategy extends Visitable {
  <T extends Visitable> T visit(Environment envt) throws VisitFailure;

  <T extends Visitable> T visit(Visitable any) throws VisitFailure;

  <T extends Visitable> T visitLight(T any) throws VisitFailure;

  Object visit(Environment envt, Introspector i) throws VisitFailure;

  Object visit(Object any, Introspector i) throws VisitFailure;

  Object visitLight(Object any, Introspector i) throws VisitFailure;

  int visit(Introspector i);

  void setEnvironment(Environment env);

  Environment getEnvironment();
}
