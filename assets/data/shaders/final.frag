// The dark world's last pass: the scene is lit by the light mask bound to texture unit 1, which
// covers the screen, over a dim ambient light.
#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform sampler2D u_lightmap;
uniform vec2 resolution;
const vec3 ambient = vec3(0.35);

void main() {
    vec4 color = v_color * texture2D(u_texture, v_texCoords);
    vec3 light = texture2D(u_lightmap, gl_FragCoord.xy / resolution).rgb;
    gl_FragColor = vec4(color.rgb * min(ambient + light, 1.0), color.a);
}
